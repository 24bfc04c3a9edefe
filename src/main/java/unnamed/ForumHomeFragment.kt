/*
 * Holds the forum page: its parcelable settings models, the fragment that builds the side menu,
 * and the logout broadcast. The fragment reads its settings and page id from its arguments on each
 * access. It builds a six-row menu whose row taps go to ActionHandler, and it offers helpers to
 * stack child pages in forum_container or to start LauncherActivity for login. LogoutNotifier
 * sends a broadcast limited to this package, carrying the app and user ids.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.home.model.BaseNavigationItem
import com.kotlin.mNative.activity.launcher.LauncherActivity
import kotlinx.parcelize.Parcelize

@Parcelize
class ForumSetting(val allowUserToAddQues: Boolean? = null) : Parcelable

@Parcelize
class ForumCmsInfo(val termsAndCondition: String? = null, val privacyAndPolicy: String? = null) : Parcelable

/** The forum page's settings and texts. */
@Parcelize
class ForumResponseModel(val setting: ForumSetting? = null, val cmsInfo: ForumCmsInfo? = null) : Parcelable

/** The forum page (opened with its page JSON, the forum's settings, and "pageIdentifier"): a side menu of its pages and the login. */
class ForumHomeFragment : Fragment() {
    var binding: ForumHomeBinding? = null
    /**
     * Parsed through fromJson on every read; nothing is cached, so each access parses the JSON
     * again.
     */
    val forumResponseModel: ForumResponseModel? get() = arguments?.getString(FormBuilderFragment.PAGE_JSON).fromJson()
    val pageIdentifier: String? get() = arguments?.getString("pageIdentifier")
    /**
     * Both getters cast the application, so they need an attached fragment (requireActivity throws
     * otherwise) and an application that implements the cast type.
     */
    val manifestData get() = (requireActivity().application as AppCallbacks).provideManifestData()
    val coreUserDao get() = (requireActivity().application as AppyApplication).provideCoreComponent().provideAppDatabase().coreUserDao()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ForumHomeBinding(inflater.inflate(R.layout.forum_home, container, false))
        this.binding = binding
        binding.forumMenu.layoutManager = LinearLayoutManager(inflater.context)
        // Ids start at 1: "Ask a question" gets 1 and "Login / Logout" gets 6.
        binding.forumMenu.adapter = ForumMenuAdapter(
            listOf("Ask a question", "My questions", "Favourite questions", "Terms and conditions", "Privacy policy", "Login / Logout")
                .mapIndexed { index, title -> BaseNavigationItem(index + 1, title) },
            ForumMenuClickListener(this),
        )
        return binding.root
    }

    fun addFragment(fragment: Fragment) {
        // add keeps earlier child pages underneath, and the back stack entry lets Back remove the
        // added page again.
        childFragmentManager.beginTransaction().add(R.id.forum_container, fragment).addToBackStack(null).commit()
    }

    /** Opens the app's login, with what to do after it. */
    fun openLoginPage(extras: Bundle) {
        // open_login is put after the extras, so it overrides any key of the same name that the
        // caller passed.
        startActivity(Intent(requireContext(), LauncherActivity::class.java).putExtras(extras).putExtra("open_login", true))
    }

    fun logoutNotifier() = LogoutNotifier
}

/** Tells the app's other parts, in a broadcast to its own package, that a user logged out. */
object LogoutNotifier {
    const val ACTION_LOGOUT = "com.app.heartsandhands.USER_LOGGED_OUT"

    fun notifyLogout(appId: String, userId: String?, context: Context?) {
        // Without a context nothing is sent.
        context ?: return
        // setPackage limits delivery to receivers in this app's own package; a null userId is sent
        // as a null extra.
        context.sendBroadcast(
            Intent(ACTION_LOGOUT).setPackage(context.packageName).putExtra("appId", appId).putExtra("userId", userId)
        )
    }
}

class ForumMenuClickListener(val fragment: ForumHomeFragment)

/** The forum's side menu. */
class ForumMenuAdapter(val items: List<BaseNavigationItem?>?, val clickListener: Any?) : RecyclerView.Adapter<NavItemViewHolder>() {
    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NavItemViewHolder(parent, this)

    override fun onBindViewHolder(holder: NavItemViewHolder, position: Int) {
        (holder.itemView as TextView).text = items?.get(position)?.title
    }
}

class NavItemViewHolder(parent: ViewGroup, adapter: ForumMenuAdapter) : RecyclerView.ViewHolder(TextView(parent.context)) {
    init {
        // Each click builds a new ActionHandler of kind 11 from the adapter and this holder and
        // applies it to the clicked view.
        itemView.setOnClickListener { ActionHandler(11, adapter, this)(it) }
    }
}

/** A policy page (its "type"), showing its "content". */
class PolicyFragment : Fragment() {
    /**
     * A missing "content" argument leaves the text null, so the page shows nothing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(inflater.context).apply { text = arguments?.getString("content") }
}
