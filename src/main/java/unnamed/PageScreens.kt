package unnamed

import android.accounts.AccountManager
import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.heartsandhands.R
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.view.fragments.mainfragment.view.AppsheetMainFragment
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.activity.GoogleClassroomHomeActivity
import com.kotlin.mNative.activity.home.fragments.pages.coupon.view.CouponViewFragment
import com.sylarel.chatbot.activity.ChatBotActivity

/** The pages' screens by the manifest's `pageType`: the fragments that the launcher shows, and the activities it starts. */
object PageScreens {
    val fragments: Map<String, () -> Fragment> = mapOf(
        "pages" to ::HomeRootFragment,
        "login" to ::LoginPageFragment,
        "settings" to ::SettingsMenuFragment,
        "navigation" to ::HomeNavigationFragment,
        "chat_navigation" to ::ChatNavigationFragment,
        "reorder" to ::ReorderFragment,
        "forum" to ::ForumHomeFragment,
        "appsheet" to ::AppsheetMainFragment,
        "coupon" to ::CouponViewFragment,
        "form" to ::FormBuilderFragment,
        "document" to ::DocumentDetailFragmentStateHolder,
        "photo" to ::PhotoStreamFragment,
        "video" to ::VideoListFragment,
        "recipe" to ::RecipeListFragment,
        "quiz" to ::QuizPollFragment,
        "app_quiz" to ::AppQuizFragment,
        "quiz_category" to ::QuizCategoryFragment,
        "thesaurus" to ::ThesaurusSearchFragment,
        "db_detail" to ::DetailPageFragment,
        "links" to ::LinkListPage,
        "item_list" to ::ItemListPage,
        "check_list" to ::CheckListPage,
        "analysis" to ::AnalysisPage,
        "text" to ::TextPageFragment,
        "shop" to ::CommerceListFragment,
        "flash_card" to ::FlashCardFragment,
    )

    val activities: Map<String, Class<out Activity>> =
        mapOf("classroom" to GoogleClassroomHomeActivity::class.java, "chatbot" to ChatBotActivity::class.java)
}

/** The app's login page: the login layout, with its texts and style from the manifest; its buttons sign the user in. */
class LoginPageFragment : PageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DataBindingUtil.inflate<LoginPageBinding>(inflater, R.layout.login_page, container, false).apply {
            setImageUrl(manifestData.loginStyle?.logoImage)
            setPageModel(manifestData.loginPage)
            setNavigation(manifestData.loginStyle)
            setSocialLoginVisible(manifestData.loginPage?.socialLoginVisible)
            setGoogleButtonText(manifestData.loginPage?.btnGoogleText)
            signInButton.setOnClickListener { signIn(this, emailEditText.text.toString().trim()) }
            googleButtonLabel.setOnClickListener { signIn(this, socialAccount("com.google")) }
            facebookButtonText.setOnClickListener { signIn(this, socialAccount("com.facebook.auth.login")) }
        }.root

    /** The e-mail of the device's account of [type] (Google's or Facebook's), which its social button signs in; "" for none. */
    private fun socialAccount(type: String) = AccountManager.get(requireContext()).getAccountsByType(type).firstOrNull()?.name.orEmpty()

    /**
     * Signs the user of [email] in through the sign-in service (an empty one is refused with the page's text), stores
     * them as the app's logged user and hands them on to the app (which sends the push token for them), then goes
     * back to what asked for the login: the page under it, or the screen that started the launcher for it.
     */
    private fun signIn(binding: LoginPageBinding, email: String) {
        if (email.isEmpty()) return binding.emailEditText.setError(manifestData.loginPage?.emptyEmailText)
        val user = SignInService.signIn(manifestData.appData.appId, email)
        val app = requireContext().applicationContext as AppyApplication
        AsyncTask.execute {
            app.provideCoreComponent().provideAppDatabase().coreUserDao().run { deleteUsers(user.appId); insertUser(user) }
            app.forceUpdateUserRecord(user)
        }
        parentFragmentManager.run { if (backStackEntryCount > 0) popBackStack() else requireActivity().finish() }
    }
}

/** The settings: the manifest's notification topics, a tap toggling one's subscription. */
class SettingsMenuFragment : PageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DataBindingUtil.inflate<CoreSettingsMenuBinding>(inflater, R.layout.core_settings_menu, container, false).apply {
            recyclerView1.layoutManager = LinearLayoutManager(inflater.context)
            recyclerView1.adapter = TopicsAdapter(manifestData.topics.orEmpty())
        }.root
}
