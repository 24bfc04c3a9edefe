/*
 * Implements a single callable object whose behaviour is chosen by the integer `kind` and two
 * captured values, `target` and `argument`. Every entry point casts `target` and `argument` to the
 * types its branch expects. The generic `invoke(Any?)` is the main route: kinds 1 and 2 go to
 * `runDatabaseAction`, kind 3 and kinds 11–28 go to `invoke(View)`, and kinds 9 and 10 go to
 * `invoke(String)`. The remaining kinds are handled inline: async task completion, live-chat
 * Firestore snapshots, Jackson annotation checks, and a sheet data fetch. The class keeps no
 * mutable state of its own; each branch changes the objects it was given, such as adapters,
 * fragments, activities and holders.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.core.customviews.iconview.CoreAIIconView
import com.app.heartsandhands.R
import com.sylarel.livechat.activity.LiveChatActivity
import com.fasterxml.jackson.databind.introspect.Annotated
import com.fasterxml.jackson.databind.introspect.AnnotatedConstructor
import com.fasterxml.jackson.databind.introspect.AnnotatedField
import com.fasterxml.jackson.databind.introspect.AnnotatedMember
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod
import com.fasterxml.jackson.databind.introspect.AnnotatedParameter
import com.fasterxml.jackson.module.kotlin.KotlinAnnotationIntrospector
import com.fasterxml.jackson.module.kotlin.KotlinNamesAnnotationIntrospector
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.dfmdeeplink.CoreActivityWrapper
import com.kotlin.mNative.activity.home.fragments.notificationsettings.model.Topics
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.TableInfo
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.TokenResponse
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.sheetdata.SheetData
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.view.fragments.mainfragment.view.AppsheetMainFragment
import com.kotlin.mNative.activity.home.fragments.pages.forum.view.FavouriteQuestionFragment
import com.kotlin.mNative.activity.home.fragments.pages.forum.view.MyQuestionFragment
import com.kotlin.mNative.util.networks.NetworkApiCallInterface
import com.brivenia.core.activity.CoreAppyLayoutType
import com.brivenia.core.bindingadapter.CoreBindingAdapter
import com.brivenia.core.database.entitiy.core.CoreUserInfo
import com.brivenia.core.globalmodel.Home
import com.brivenia.enum_.FragmentTransactionType
import io.reactivex.Observable
import java.util.concurrent.CancellationException
import kotlin.random.Random

/**
 * The three properties are fixed at construction and never reassigned here. A branch that receives
 * a `target` or `argument` of an unexpected type fails with a ClassCastException at its cast.
 */
class ActionHandler(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    /**
     * Kind 1 runs one statement, with `target` as the SQL text and `argument` as its bind values,
     * and returns null. Every other kind runs the held callback inside a transaction and returns
     * the callback's result. `invoke(Any?)` reaches this method for kinds 1 and 2.
     */
    fun runDatabaseAction(db: SqlDatabase): Any? {
        when (kind) {
            1 -> {
                db.execSql(
                    target as String,
                    argument as Array<Any?>,
                )
                return null
            }

            else -> {
                // The holder's callback runs in one transaction, which is committed only when
                // the callback returns.
                val holder = target as TransactionCallbackHolder
                // The transaction is begun before the `try`, so `endTransaction` in `finally` only
                // ever closes a transaction that actually started.
                db.beginTransaction(null)
                try {
                    // `markSuccessful` runs in `also`, so it runs only after the callback returns
                    // without throwing. If the callback throws, the transaction ends unmarked and
                    // the exception propagates to the caller.
                    return holder.callback(db).also { db.markSuccessful() }
                } finally {
                    // This runs on both paths, so the database is never left inside an open
                    // transaction after this method returns.
                    db.endTransaction()
                }
            }
        }
    }

    /**
     * Click dispatch for list items and buttons. `invoke(Any?)` forwards kind 3 and kinds 11–28
     * here. Kind 28, and any other unlisted kind, falls to the final `else`, which toggles the
     * sheet delete mode.
     */
    operator fun invoke(view: View) {
        when (kind) {
            3 -> {
                val menuAdapter = target as PopupMenuAdapter
                // `getOrNull` absorbs stale holders. A detached holder reports `NO_POSITION` (-1),
                // and `getOrNull(-1)` is null, so the click is ignored.
                val menuItem = menuAdapter.items
                    .getOrNull((argument as PopupMenuViewHolder).bindingAdapterPosition)
                if (menuItem != null) {
                    (menuAdapter.popupWindow as PopupWindow).dismiss()
                    menuAdapter.itemListener.onItemSelected(menuItem)
                }
            }
            // Forum side-menu click. If the adapter has no click listener, `return@let` ends the
            // branch and nothing changes.
            11 -> (target as ForumMenuAdapter).let { nav ->
                val listener = nav.clickListener as ForumMenuClickListener? ?: return@let
                // `items` may be null, and the position may be out of range. Either case makes
                // `item` null, and that maps to id 0 below.
                val item = nav.items
                    ?.getOrNull((argument as NavItemViewHolder).bindingAdapterPosition)
                val frg = listener.fragment
                // The add-question flag defaults to true when the model or its setting is missing.
                // Any exception is logged, and the rest of the click still runs.
                try {
                    frg.binding?.setAllowUserToAddQues(frg.forumResponseModel?.setting?.allowUserToAddQues ?: true)
                } catch (e: Exception) {
                    DebugLogger.logError(
                        listener,
                        e.message,
                        null,
                    )
                }
                // The header user-name label is filled for a logged-in user and hidden otherwise.
                val userNameTextView =
                    frg.binding?.header?.headerLayout?.findViewById<TextView>(R.id.user_name_tv)
                // `loggedInUser` is queried again for each use, not cached, so every check sees
                // the current value.
                if (FragmentUtils.loggedInUser(frg) != null) {
                    userNameTextView?.text = FragmentUtils.loggedInUser(frg)?.userName
                } else {
                    userNameTextView?.visibility = View.GONE
                }
                // The header layout is refreshed after its label changes.
                frg.binding?.header?.headerLayout?.let { relativeLayout ->
                    BindingInflater.refreshLayout(relativeLayout)
                }
                // The whole header is hidden before any navigation. This happens even when `item`
                // is null.
                frg.binding?.header?.root?.visibility = View.GONE
                // A null item gives id 0. No branch matches 0, so only the header updates above
                // take effect.
                when (item?.id ?: 0) {
                    // Ids 1, 2 and 3 follow the same pattern. A logged-in user gets a new fragment
                    // carrying the forum model and page identifier. Anyone else is sent to the
                    // login page with action "add_answer".
                    1 -> {
                        if (FragmentUtils.loggedInUser(frg) != null) {
                            val bundle = Bundle()
                            bundle.putParcelable(
                                "forumResponseModel",
                                frg.forumResponseModel as Parcelable,
                            )
                            bundle.putString(
                                "pageIdentifier",
                                frg.pageIdentifier,
                            )
                            val imageFrg = ForumDetailFragment()
                            imageFrg.arguments = bundle
                            frg.addFragment(imageFrg)
                        } else {
                            val bundle = Bundle()
                            bundle.putString("action", "add_answer")
                            frg.openLoginPage(bundle)
                        }
                    }
                    2 -> {
                        if (FragmentUtils.loggedInUser(frg) != null) {
                            val bundle = Bundle()
                            bundle.putParcelable(
                                "forumResponseModel",
                                frg.forumResponseModel as Parcelable,
                            )
                            bundle.putString(
                                "pageIdentifier",
                                frg.pageIdentifier,
                            )
                            val questionFrg = MyQuestionFragment()
                            questionFrg.arguments = bundle
                            frg.addFragment(questionFrg)
                        } else {
                            val bundle = Bundle()
                            bundle.putString("action", "add_answer")
                            frg.openLoginPage(bundle)
                        }
                    }
                    3 -> {
                        if (FragmentUtils.loggedInUser(frg) != null) {
                            val bundle = Bundle()
                            bundle.putParcelable(
                                "forumResponseModel",
                                frg.forumResponseModel as Parcelable,
                            )
                            bundle.putString(
                                "pageIdentifier",
                                frg.pageIdentifier,
                            )
                            val favoriteFrg = FavouriteQuestionFragment()
                            favoriteFrg.arguments = bundle
                            frg.addFragment(favoriteFrg)
                        } else {
                            val bundle = Bundle()
                            bundle.putString("action", "add_answer")
                            frg.openLoginPage(bundle)
                        }
                    }
                    // Ids 4 and 5 open a PolicyFragment whether or not a user is logged in. They
                    // differ only in the `content` text taken from `cmsInfo` and in the `type`
                    // string.
                    4 -> {
                        val bundle = Bundle()
                        bundle.putParcelable(
                            "forumResponseModel",
                            frg.forumResponseModel as Parcelable,
                        )
                        bundle.putString(
                            "pageIdentifier",
                            frg.pageIdentifier,
                        )
                        bundle.putString(
                            "content",
                            frg.forumResponseModel?.cmsInfo?.termsAndCondition,
                        )
                        bundle.putString(
                            "type",
                            "termsAndCondition",
                        )
                        val policyFrg = PolicyFragment()
                        policyFrg.arguments = bundle
                        listener.fragment.addFragment(policyFrg)
                    }
                    5 -> {
                        val bundle = Bundle()
                        bundle.putParcelable(
                            "forumResponseModel",
                            frg.forumResponseModel as Parcelable,
                        )
                        bundle.putString(
                            "pageIdentifier",
                            frg.pageIdentifier,
                        )
                        bundle.putString(
                            "content",
                            frg.forumResponseModel?.cmsInfo?.privacyAndPolicy,
                        )
                        bundle.putString(
                            "type",
                            "privacyolicy",
                        )
                        val policyFrg = PolicyFragment()
                        policyFrg.arguments = bundle
                        listener.fragment.addFragment(policyFrg)
                    }
                    // Id 6 acts as a login/logout toggle. Unlike ids 1–3, the login bundle here
                    // also carries `pageIdentifier`.
                    6 -> {
                        if (FragmentUtils.loggedInUser(frg) == null) {
                            val bundle = BundleUtils.of(
                                "action",
                                "add_answer",
                            )
                            bundle.putString(
                                "pageIdentifier",
                                frg.pageIdentifier,
                            )
                            frg.openLoginPage(bundle)
                        } else {
                            // `notifyLogout` must run before `clearLoggedInUser`, because it reads
                            // the current user's id. Reversing the order would pass a null id.
                            frg.logoutNotifier().notifyLogout(
                                frg.manifestData.appData.appId,
                                FragmentUtils.loggedInUser(frg)?.userId,
                                frg.context,
                            )
                            FragmentUtils.clearLoggedInUser(frg)
                            // After the in-memory user is cleared, every stored user for this app
                            // id is logged out in the DAO.
                            frg.coreUserDao.logOutAllUser(
                                frg.manifestData.appData.appId,
                            )
                        }
                    }
                }
            }
            // Home-navigation click. A null `home` does nothing. A page whose identifier is not
            // "more" is forwarded to the fragment's item click listener.
            12 -> {
                val home = target as Home?
                if (home?.pageIdentifierBecon == "more") {
                    val navFragment = argument as HomeNavigationFragment
                    // For LIST, MATRIX and IMAGE_MATRIX, a fragment is added only when the current
                    // fragment is not already of that type, so repeated taps do not stack copies.
                    // Other layout types do nothing.
                    when (navFragment.baseData.provideMoreLayoutType()) {
                        CoreAppyLayoutType.LIST -> {
                            if (navFragment.currentFragment !is ListNavigationFragment) {
                                navFragment.addFragment(ListFragmentFactory.create())
                            }
                        }
                        CoreAppyLayoutType.MATRIX -> {
                            if (navFragment.currentFragment !is MatrixNavigationFragment) {
                                navFragment.addFragment(MatrixFragmentFactory.create(true))
                            }
                        }
                        CoreAppyLayoutType.IMAGE_MATRIX -> {
                            if (navFragment.currentFragment !is ImageMatrixFragment) {
                                // The bundle flag marks this image-matrix fragment as opened from
                                // the "more" navigation.
                                val bundle = BooleanBundleUtils.of(
                                    "is_from_more_navigation",
                                    true,
                                )
                                val imageMatrixFragment = ImageMatrixFragment()
                                imageMatrixFragment.arguments = bundle
                                navFragment.addFragment(imageMatrixFragment)
                            }
                        }
                        CoreAppyLayoutType.SLIDE_OUT -> {
                            // SLIDE_OUT toggles the menu: an open menu closes, and a closed one is
                            // shown.
                            if (navFragment.isSlideMenuOpen()) {
                                navFragment.closeSlideMenu()
                            } else {
                                // `bringToFront` runs before the container is made visible, so it
                                // draws above its siblings once shown.
                                navFragment.binding?.slideMenuContainer?.bringToFront()
                                navFragment.binding?.slideMenuContainer?.visibility = View.VISIBLE
                            }
                        }
                        else -> {}
                    }
                } else if (home != null) {
                    (argument as HomeNavigationFragment).itemClickListener.onItemClick(home)
                }
            }
            // Chat-navigation click. A non-null Home is passed straight to the fragment's item
            // click listener; a null one is ignored.
            13 -> (target as Home?)?.let { home ->
                (argument as ChatNavigationFragment).itemClickListener.onItemClick(home)
            }
            // Bottom-bar click. A holder no longer bound to a position is ignored, and so is a
            // position `getOrNull` cannot resolve.
            14 -> {
                val holder = target as HomeViewHolder
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    val adapter = argument as HomeAdapter
                    adapter.items?.getOrNull(holder.adapterPosition)?.let { home ->
                        if (home.pageIdentifierBecon == "more") {
                            val navController =
                                adapter.navigationHandler as HomeNavigationController
                            val activity = navController.activity
                            // `shouldReplace` is true whenever the active fragment is not the home
                            // root. It is passed to every `showMoreFragment` call below.
                            val shouldReplace =
                                activity.activeFragment() !is HomeRootFragment
                            when (activity.provideBaseData().appData.moreNavigation?.provideLayoutType()) {
                                CoreAppyLayoutType.LIST -> {
                                    // The bottom selection is cleared even when the requested
                                    // fragment is already showing.
                                    activity.bottomAdapter?.clearSelection()
                                    if (activity.activeFragment() !is ListNavigationFragment) {
                                        // Existing fragments are cleared before the "more"
                                        // fragment is shown. This happens only when that fragment
                                        // type is not already active.
                                        activity.clearFragments()
                                        activity.showMoreFragment(
                                            ListFragmentFactory.create(),
                                            shouldReplace,
                                        )
                                    }
                                }
                                CoreAppyLayoutType.MATRIX -> {
                                    activity.bottomAdapter?.clearSelection()
                                    if (activity.activeFragment() !is MatrixNavigationFragment) {
                                        activity.clearFragments()
                                        activity.showMoreFragment(
                                            MatrixFragmentFactory.create(true),
                                            shouldReplace,
                                        )
                                    }
                                }
                                CoreAppyLayoutType.IMAGE_MATRIX -> {
                                    activity.bottomAdapter?.clearSelection()
                                    if (activity.activeFragment() !is ImageMatrixFragment) {
                                        activity.clearFragments()
                                        activity.showMoreFragment(
                                            ImageMatrixFragmentFactory.create(true),
                                            shouldReplace,
                                        )
                                    }
                                }
                                // Runs in slide-out mode. The bottom selection is saved only while
                                // the menu is closed, that is, when this tap is about to open it.
                                // A tap that closes the menu therefore keeps the position recorded
                                // before opening.
                                CoreAppyLayoutType.SLIDE_OUT -> {
                                    if (!MapUtil.isSlideMenuOpen(
                                            activity,
                                        )
                                    ) {
                                        // -2 marks that no bottom item was selected
                                        activity.savedPosition =
                                            activity.bottomAdapter?.selectedPosition ?: -2
                                    }
                                    activity.bottomAdapter?.clearSelection()

                                    // Bottom layouts skip the first four pages
                                    val slicedList =
                                        activity.provideBaseData().providePagesList(
                                            PagesUtil.pagesFilter(activity),
                                        )
                                            .mapIndexedNotNull { index, page ->
                                                if (activity.provideBaseData().provideLayoutType() != CoreAppyLayoutType.BOTTOM &&
                                                    activity.provideBaseData().provideLayoutType() != CoreAppyLayoutType.ADVANCE_BOTTOM_LAYOUT &&
                                                    activity.provideBaseData().provideLayoutType() != CoreAppyLayoutType.NOTCH_REGULAR_BOTTOM_LAYOUT
                                                ) {
                                                    // For non-bottom layouts, every page is kept.
                                                    page
                                                } else {
                                                    // For the three bottom layouts, only indexes above 3
                                                    // survive. For example, six pages at indexes 0–5
                                                    // leave the pages at indexes 4 and 5.
                                                    page.takeIf { index > 3 }
                                                }
                                            }

                                    // The slide menu is refilled on every tap, before it is opened
                                    // or closed.
                                    activity.slideMenuAdapter()
                                        .setItems(slicedList)
                                    if (MapUtil.isSlideMenuOpen(
                                            activity,
                                        )
                                    ) {
                                        // Closing the menu restores the selection saved when it
                                        // opened, and `notifyDataSetChanged` redraws the bottom
                                        // bar to show it.
                                        MapUtil.closeSlideMenu(
                                            activity,
                                        )
                                        activity.bottomAdapter?.apply {
                                            selectedPosition =
                                                activity.savedPosition
                                            notifyDataSetChanged()
                                        }
                                    } else {
                                        MapUtil.openSlideMenu(
                                            activity,
                                        )
                                    }
                                }
                                else -> {}
                            }
                        } else if (home.pageIdentifierBecon == "home") {
                            val navController =
                                adapter.navigationHandler as HomeNavigationController
                            // Tapping the "home" entry finishes the hosting activity.
                            navController.activity.finish()
                        } else {
                            val homeNavController =
                                adapter.navigationHandler as HomeNavigationController
                            // Any other page is navigated to with `REMOVE_ALL`. The returned state
                            // is observed with the activity as owner, and its callback receives
                            // the activity and the tapped Home.
                            val proceedToPageState =
                                CoreActivityWrapper.proceedToPageWithState(
                                    homeNavController.activity,
                                    home.pageIdentifierBecon,
                                    FragmentTransactionType.REMOVE_ALL,
                                    null,
                                    null,
                                    12,
                                )
                            val mainActivity = homeNavController.activity
                            proceedToPageState.observe(
                                mainActivity,
                                LiveDataObserverWrapper(8, PageStateCallback(2, mainActivity, home)),
                            )
                        }
                    }
                }
            }
            // Kinds 15, 16 and 17 forward the tapped item to the adapter's item click listener.
            // They skip unbound holders, items that are not Home, and adapters without a listener.
            15 -> {
                val holder = target as ItemClickViewHolder
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    val adapter = argument as ItemsAdapter
                    val home = adapter.getItem(holder.adapterPosition) as Home?
                    if (home != null) {
                        adapter.itemClickListener?.onItemClick(home)
                    }
                }
            }
            16 -> {
                val holder = target as GridItemViewHolder
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    val adapter = argument as GridAdapter
                    (adapter.getItem(holder.adapterPosition) as Home?)?.let { home ->
                        adapter.itemClickListener?.onItemClick(home)
                    }
                }
            }
            17 -> {
                val adapter = target as ItemListAdapter
                // This branch takes the adapter from `target` and the holder from `argument`, the
                // reverse of kinds 15 and 16.
                val home = adapter.getItem((argument as ItemViewHolder).adapterPosition) as Home?
                if (home != null) {
                    adapter.itemClickListener?.onItemClick(home)
                }
            }
            // Tap in the "more" list. A "more" page opens the configured more-navigation layout
            // unless it is already current; SLIDE_OUT and other layouts do nothing here. Any other
            // page is opened with `proceedToPage`.
            18 -> {
                val holder = target as MoreViewHolder
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val state = argument as MoreListAdapter
                    state.items?.getOrNull(holder.bindingAdapterPosition)?.let { home ->
                        val clickHandler = state.clickHandler
                        if (home.pageIdentifierBecon == "more") {
                            val moreFragment = clickHandler.fragment
                            when (moreFragment.baseData.appData.moreNavigation?.provideLayoutType()) {
                                CoreAppyLayoutType.MATRIX -> {
                                    if (moreFragment.currentFragment !is MatrixNavigationFragment) {
                                        clickHandler.fragment.addFragment(MatrixFragmentFactory.create(true))
                                    }
                                }
                                CoreAppyLayoutType.LIST -> {
                                    if (moreFragment.currentFragment !is ListNavigationFragment) {
                                        clickHandler.fragment.addFragment(ListFragmentFactory.create())
                                    }
                                }
                                CoreAppyLayoutType.IMAGE_MATRIX -> {
                                    if (moreFragment.currentFragment !is ImageMatrixFragment) {
                                        clickHandler.fragment.addFragment(ImageMatrixFragmentFactory.create(true))
                                    }
                                }
                                else -> {}
                            }
                        } else {
                            clickHandler.fragment.proceedToPage(home.pageIdentifierBecon)
                        }
                    }
                }
            }
            // Kinds 19 and 20 share one handler. Their listener is called without a null check.
            19, 20 -> {
                val holder = target as SheetViewHolder
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    val adapter = argument as SheetAdapter
                    val home = adapter.getItem(holder.adapterPosition) as Home?
                    if (home != null) {
                        adapter.itemClickListener.onItemClick(home)
                    }
                }
            }
            // Kinds 21 and 22 behave the same way and differ only in the holder type being cast.
            21 -> {
                val holder = target as FeedViewHolder
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    (argument as FeedAdapter).let { adapter ->
                        val home = adapter.getItem(holder.adapterPosition) as Home?
                        if (home != null) {
                            adapter.itemClickListener.onItemClick(home)
                        }
                    }
                }
            }
            22 -> {
                val holder = target as FeedHeaderViewHolder
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    (argument as FeedAdapter).let { adapter ->
                        val home = adapter.getItem(holder.adapterPosition) as Home?
                        if (home != null) {
                            adapter.itemClickListener.onItemClick(home)
                        }
                    }
                }
            }
            // Reorder list tap. Tapping the already selected row opens its item. Tapping any other
            // row moves the selection, redraws the list, and posts a scroll step 300 ms later on
            // the current thread's looper.
            23 -> {
                val holder = target as ReorderViewHolder
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    val adapter = argument as ReorderAdapter
                    if (adapter.selectedPosition == holder.adapterPosition) {
                        (adapter.getItem(holder.adapterPosition) as Home?)?.let { home ->
                            adapter.itemClickListener?.onItemClick(home)
                        }
                    } else {
                        // `previousPosition` is saved before `selectedPosition` is overwritten;
                        // swapping these lines would lose the old selection.
                        adapter.previousPosition = adapter.selectedPosition
                        val newPosition = holder.adapterPosition
                        adapter.selectedPosition = newPosition
                        val oldPosition = adapter.previousPosition
                        val reorderFrg = adapter.host as ReorderFragment
                        reorderFrg.listAdapter().notifyDataSetChanged()
                        // The runnable always receives the larger position first and the smaller
                        // second, with 0 when the selection moved to a lower index and 1
                        // otherwise. For example, moving from 5 to 2 posts (5, 2, 0), and moving
                        // from 2 to 7 posts (7, 2, 1).
                        if (newPosition < oldPosition) {
                            Handler().postDelayed(
                                ReorderScrollRunnable(reorderFrg, oldPosition, newPosition, 0),
                                300L,
                            )
                        } else {
                            Handler().postDelayed(
                                ReorderScrollRunnable(reorderFrg, newPosition, oldPosition, 1),
                                300L,
                            )
                        }
                    }
                }
            }
            // Kinds 24 and 25 share one handler. It does nothing when the adapter has no listener
            // or the item is not a Home.
            24, 25 -> (target as ClickableViewHolder).let { holder ->
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    val adapter = argument as ClickableAdapter
                    adapter.itemClickListener?.let { adapterCallback ->
                        (adapter.getItem(holder.adapterPosition) as Home?)?.let { item ->
                            adapterCallback.onItemClick(item)
                        }
                    }
                }
            }
            // Grid tap. There is no explicit `NO_POSITION` check, but `getOrNull(-1)` returns
            // null, so a detached holder triggers nothing.
            26 -> {
                val listHolder = target as HomeGridAdapter
                listHolder.pages?.let { pages ->
                    pages.getOrNull((argument as HomeGridViewHolder).adapterPosition)
                        ?.let { item ->
                            (listHolder.itemClickListener as HomeItemClickListener?)?.onItemClick(item)
                        }
                }
            }
            // Topic subscription toggle.
            27 -> {
                (target as Topics).run {
                    // Only the exact value "0" becomes "1"; anything else, including "1" or null,
                    // becomes "0". So "0" becomes "1" and "1" becomes "0".
                    isSubscribed = if (isSubscribed == "0") "1" else "0"
                    // Visibility follows the new value: "1" gives true and "0" gives false.
                    isSubscriptionVisible = isSubscribed != "0"
                }
                (argument as TopicsAdapter).notifyDataSetChanged()
            }
            else -> {
                // Kind 28 toggles the sheet's delete mode. Nothing happens when the fragment has
                // no sheet adapter. A null icon view skips only the icon restyle.
                val appsheetFragment = target as AppsheetMainFragment
                val rowsAdapter = appsheetFragment.sheetAdapter
                if (rowsAdapter != null) {
                    val iconView = argument as CoreAIIconView?
                    if (!appsheetFragment.isDeleteMode) {
                        // The fragment flag and the adapter flag are set together before
                        // `refreshDeleteMode`, so the refresh sees the new state.
                        appsheetFragment.isDeleteMode = true
                        rowsAdapter.showDelete = true
                        appsheetFragment.refreshDeleteMode()
                        if (iconView != null) {
                            // Entering delete mode shows the "cross" icon. The given IconStyle,
                            // coloured with the header background colour, is the fallback passed
                            // to `provideIconStyle`.
                            CoreBindingAdapter.applyAIIconStyle(
                                iconView,
                                appsheetFragment.manifestData.appData.provideIconStyle(
                                    "cross",
                                    IconStyle(
                                        "appyslim-ui-delete-x",
                                        JsonUtils.parseColor(appsheetFragment.manifestData.appData.provideHeaderBackgroundColorAI()),
                                    ),
                                ),
                            )
                        }
                    } else {
                        // Leaving delete mode reverses both flags and restores the "delete" icon,
                        // with the same colour source.
                        appsheetFragment.isDeleteMode = false
                        rowsAdapter.showDelete = false
                        appsheetFragment.refreshDeleteMode()
                        if (iconView != null) {
                            CoreBindingAdapter.applyAIIconStyle(
                                iconView,
                                appsheetFragment.manifestData.appData.provideIconStyle(
                                    "delete",
                                    IconStyle(
                                        "icon-trash-1",
                                        JsonUtils.parseColor(appsheetFragment.manifestData.appData.provideHeaderBackgroundColorAI()),
                                    ),
                                ),
                            )
                        }
                    }
                    // Both paths end by redrawing the rows and reapplying the collapsing bar
                    // settings.
                    appsheetFragment.sheetAdapter?.notifyDataSetChanged()
                    appsheetFragment.applyCollapsingBarSettings()
                }
            }
        }
    }

    /**
     * Push-token callback, reached from `invoke(Any?)` for kinds 9 and 10.
     */
    operator fun invoke(token: String) {
        when (kind) {
            9 -> (target as ClientConfig).run {
                // Kind 9 stores the token under "fcm_id" first, then passes the same token to the
                // optional callback held in `argument`.
                putString("fcm_id", token)
                (argument as ((String) -> Unit)?)?.invoke(token)
            }
            else -> {
                // Every other kind updates the push token for the optional user in `argument`; an
                // empty token is ignored.
                if (token.isNotEmpty())
                    (target as AppyApplication).updatePushToken((argument as CoreUserInfo?), false)
            }
        }
    }

    /**
     * Main entry point. It casts `value` to the type each kind expects and returns Unit for the
     * side-effect-only kinds.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Kind 0 completes a task holder. A null `value` means success, a
            // CancellationException means cancellation, and any other Throwable is stored as the
            // failure.
            0 -> {
                val taskHolder = target as AsyncTaskHolder
                val error = value as Throwable?
                if (error != null) {
                    if (error is CancellationException) {
                        taskHolder.isCancelled = true
                        // `== true` treats a missing future or delegate as a failed cancel.
                        // References are cleared only when the delegate's `cancel(true)` reports
                        // success; `isCancelled` is set in either case.
                        if (taskHolder.future?.delegate?.cancel(true) == true) {
                            taskHolder.tag = null
                            taskHolder.future = null
                            taskHolder.cancellationFuture = null
                        }
                    } else {
                        taskHolder.setException(error)
                    }
                } else {
                    // On success, the result is pulled from the ResultHolder in `argument` at this
                    // moment.
                    taskHolder.set(
                        (argument as ResultHolder).result(),
                    )
                }
                Unit
            }
            1, 2 -> {
                runDatabaseAction(value as SqlDatabase)
            }
            3 -> {
                invoke(value as View)
                Unit
            }
            // The full setup repeats once per document; closed chats are skipped. An empty snapshot
            // does nothing. With several documents, documentId ends on the last one, and one request
            // and one observer are added per document.
            4 -> {
                for (snapshot in value as QuerySnapshot) {
                    // Only an exact "closed" status skips a document. A missing field reads as
                    // null, and that document is processed.
                    if (snapshot.getString("client_status") == "closed") continue
                    val id = snapshot.id
                    val chatActivity = target as LiveChatActivity
                    // The saved static ids are copied into the activity before `companyUid` is
                    // read, so the query and the request below use the values just assigned.
                    chatActivity.currentUserId = LiveChatActivity.savedUserId
                    chatActivity.companyUid = LiveChatActivity.savedCompanyUid
                    chatActivity.documentId = id
                    val firebaseFirestore = argument as FirebaseFirestore
                    // Department documents are fetched ordered by name, and the success result is
                    // handed to DepartmentLoader.
                    val departmentsTask = firebaseFirestore.collection("users").document(chatActivity.companyUid).collection("departments").orderBy("name").get()
                    departmentsTask.addOnSuccessListener(SuccessListenerAdapter(5, DepartmentLoader.INSTANCE))
                    val companyUid = chatActivity.companyUid
                    val repository = chatActivity.repository()
                    val livedata = OnlineStatusLiveData()
                    val requestQueue = VolleyUtil.newRequestQueue(repository.context)
                    // Environment value 1 selects the first endpoint; any other value selects the
                    // second.
                    val url = if (AppConfig.environment == 1) {
                        "https://api-dev.example/checkonlineagent"
                    } else {
                        "https://api.example/checkonlineagent"
                    }
                    // The request carries the company uid and the live data it reports into,
                    // together with two separate response listeners.
                    requestQueue.add(
                        CheckOnlineRequest(
                            url,
                            companyUid,
                            livedata,
                            ResponseListener(28),
                            ResponseListener(29),
                            4,
                        ),
                    )
                    // The observer is registered with the activity as owner. It receives the
                    // Firestore instance and company uid so it can act on the online status.
                    livedata.observe(
                        chatActivity,
                        ObserverAdapter(1, OnlineStatusHandler(2, chatActivity, firebaseFirestore, companyUid)),
                    )
                }
                Unit
            }
            5 -> {
                // Logs the raw value before handing the argument string to `onChatClosed`.
                Log.e("snapshots", ">>>>   $value")
                (target as LiveChatActivity).onChatClosed((argument as String?))
                Unit
            }
            6 -> {
                // Kind 6 writes a rejoin message into the target document's "chat_data"
                // collection. A null target writes nothing.
                val addedOn = value as Long?
                val rejoinMessage = hashMapOf<String?, Any?>(
                    "action" to "REJOIN_CHAT",
                    "addedon" to addedOn,
                    "agent_id" to null,
                    "agent_profile_img" to "",
                    "msg_type" to 6,
                    "msg" to "Visitor has returned to the app",
                )
                (target as DocumentReference?)?.collection("chat_data")?.document("LIVE" + System.currentTimeMillis() + Random.nextInt(
                        99999,
                    ))?.set(rejoinMessage)?.let { task ->
                    val chatActivity = argument as LiveChatActivity
                    // Both the success and the failure listener receive the chat activity.
                    task.addOnSuccessListener(
                        SuccessListenerAdapter(
                            7,
                            LiveChatActivityCallback(
                                chatActivity,
                                8,
                            ),
                        ),
                    )?.addOnFailureListener(ChatFailureListener(chatActivity, 6))
                }
                Unit
            }
            7 -> {
                // `value` is cast only as a type check; the member actually examined is
                // `argument`.
                value as AnnotatedMember
                try {
                    val introspector = target as KotlinAnnotationIntrospector
                    val member =
                        (argument as AnnotatedMember).member
                    // Only members of Kotlin classes are asked. For fields, methods and
                    // parameters, the introspector's `hasRequiredMarker` answer is returned. Any
                    // other member type, any non-Kotlin class, or an UnsupportedOperationException
                    // returns null.
                    if (MapUtil.isKotlinClass(member.declaringClass)) {
                        when (argument) {
                            is AnnotatedField ->
                                introspector.hasRequiredMarker(
                                    argument,
                                )
                            is AnnotatedMethod ->
                                introspector.hasRequiredMarker(
                                    argument,
                                )
                            is AnnotatedParameter -> {
                                introspector.hasRequiredMarker(
                                    argument,
                                )
                            }
                            else ->
                                null
                        }
                    } else {
                        null
                    }
                } catch (e: UnsupportedOperationException) {
                    null
                }
            }
            // Whether the constructor is taken as the Kotlin class's creator, as the
            // introspector itself answers it.
            8 -> {
                // As in kind 7, `value` is only type-checked; the constructor passed to the
                // introspector comes from `argument`.
                value as AnnotatedConstructor
                (target as KotlinNamesAnnotationIntrospector).hasCreatorAnnotation(argument as Annotated)
            }
            // Kinds 9 and 10 hand the string to the token handler.
            9, 10 -> {
                invoke(value as String)
                Unit
            }
            // Kinds 11 to 28 hand the view to the click handler. Kind 28 lands in its final
            // `else`.
            11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 -> {
                invoke(value as View)
                Unit
            }
            else -> {
                val response = value as TokenResponse
                val accessToken = response.access_token.orEmpty()
                // `&` in the title is escaped to `%26` so it does not split the query string; for
                // example, "Q&A" becomes "Q%26A".
                val sheetTitle = (target as TableInfo?)?.sheetTitle.orEmpty().replace("&", "%26")
                // The sheet range is placed in single quotes, and the access token from the
                // response is added as a query parameter.
                val sheetUrl = ("https://sheets.googleapis.com/v4/spreadsheets/" +
                        (target as TableInfo?)?.spreadsheetId +
                        "/values:batchGet?ranges='" +
                        sheetTitle +
                        "'&access_token=" +
                        accessToken)
                val sheetApi =
                    (argument as ApiHolder).retrofit.create(NetworkApiCallInterface::class.java)
                val headers = HeadersBuilder.of(
                    "Content-Type",
                    "application/json",
                    "accessToken",
                    "123",
                )
                // The Authorization header uses DataSourceFactory's token, not the token from
                // `value`, which appears only in the URL.
                headers["Authorization"] =
                    "Bearer " +
                            DataSourceFactory.accessToken
                // `execute()` runs the call synchronously on the calling thread and blocks it
                // until the response arrives.
                val jsonObject =
                    sheetApi.getAppsheetData(
                        sheetUrl,
                        headers,
                    ).execute().body()
                val sheetData =
                    JsonUtils.fromJson(
                        SheetData::class.java,
                        jsonObject.toString(),
                    )
                // Only the first value range is used. If the data, the ranges or the values are
                // missing, the result is an empty list.
                val arrayData =
                    (sheetData?.valueRanges?.get(0)?.values
                        ?: ArrayList())
                val asIntentData =
                    AsIntentDataHelper.from((argument as ApiHolder).context)
                        .provideAppsheetIntentData()?.asIntentData

                // When no map exists yet, an insertion-ordered map is created first. Both paths
                // then store the rows under the table id, replacing any earlier rows for that id.
                if (asIntentData?.asKeyData == null) {
                    AsIntentDataHelper.from((argument as ApiHolder).context)
                        .provideAppsheetIntentData()?.asIntentData?.asKeyData =
                        linkedMapOf()
                    AsIntentDataHelper.from((argument as ApiHolder).context)
                        .provideAppsheetIntentData()?.asIntentData?.asKeyData?.put(
                            (target as TableInfo?)?.tableId ?: "",
                            arrayData,
                        )
                } else {
                    AsIntentDataHelper.from((argument as ApiHolder).context)
                        .provideAppsheetIntentData()?.asIntentData?.asKeyData?.put(
                            (target as TableInfo?)?.tableId ?: "",
                            arrayData,
                        )
                }
                // The returned Observable emits the same list that was cached.
                Observable.just(arrayData)
            }
        }
}
