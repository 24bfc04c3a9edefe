/*
 * Routes many unrelated callbacks through one function object: callId picks a branch, owner is
 * cast to the object that branch acts on, and payload is cast to the value it needs. The interface
 * method invoke(Any?) handles the data callbacks (ids 0, 6, 10, 11, 13, 17) itself and sends
 * access-feature responses (26, 28) to onAccessFeatureResponse. It treats every other id as a
 * click, casting the value to a View and calling invoke(View). Each branch assumes the owner and
 * payload types fixed for its id, so a mismatched id and capture throws ClassCastException at the
 * first cast. Branches open fragments, toggle holder state, or start requests whose results return
 * through further callbacks and observers built here.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.amazonaws.amplify.generated.graphql.MainCategoryListQuizpollQuery
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.activity.GoogleClassroomHomeActivity
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.classes.model.GCCoursesItem
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.coursework.model.GCMaterialsItem
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.model.GCClassroomModel
import com.kotlin.mNative.activity.home.fragments.pages.coupon.view.CouponViewFragment
import com.kotlin.mNative.activity.home.fragments.pages.document.model.DocumentDriveItem
import com.kotlin.mNative.activity.home.fragments.pages.document.model.DocumentPageResponse
import com.kotlin.mNative.activity.home.fragments.pages.photo.model.GridViewPhotoAdapterModel
import com.kotlin.mNative.activity.home.fragments.pages.photo.model.getLanguageKey
import com.kotlin.mNative.activity.home.fragments.pages.quizpoll.model.qusansresponsemodel.QuestionAnsResponse
import com.kotlin.mNative.activity.home.fragments.pages.quizpoll.quizlisting.quizlistmodel.QuizPollData
import com.kotlin.mNative.util.ZigzagView
import com.kotlin.mNative.util.networks.NetworkApiCallInterface
import com.brivenia.appyjump.api.CoreAdXmlService
import com.brivenia.core.globalmodel.AccessFeatureInputApiResponse
import com.google.gson.Gson
import com.google.gson.JsonElement
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

/**
 * Function object shared by several click handlers, observers and callbacks.
 * [callId] selects the behaviour; [owner] and [payload] carry the captured values.
 */
class DispatchLambda(
    val callId: Int,
    val owner: Any?,
    val payload: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Handles the result of an access-feature check. Status "1" opens the quiz; status "0" shows
     * an alert or a confirm dialog; any other status, or a null response, does nothing. Id 26 acts
     * on a QuizPollFragment and every other id on an AppQuizFragment. The payload is read as a
     * QuestionAnsResponse on the "0" path, and also on the "1" path for id 26.
     */
    fun onAccessFeatureResponse(response: AccessFeatureInputApiResponse?) {
        when (callId) {
            26 -> {
                // Status is compared as text, so a status of "1" opens the questions and nothing
                // else does.
                if (response != null && response.status == "1") {
                    (owner as QuizPollFragment).showQuestions(payload as QuestionAnsResponse)
                } else if (response?.status == "0") {
                    // Both casts happen only on the "0" path, so a response that is not "0" never
                    // needs these types.
                    val quizPollFragment = owner as QuizPollFragment
                    val quizPollPageResponse = payload as QuestionAnsResponse
                    // No page identifier skips this check and goes straight to the confirm dialog.
                    quizPollFragment.pageIdentifier?.let {
                        // The lock data is turned into text before the comparison. When it equals
                        // this page's identifier, only an OK alert is shown.
                        if (it == quizPollPageResponse.generalSettingArray?.lockDetails?.lockFeatureData.toString()) {
                            quizPollFragment.context?.let { context ->
                                DialogUtils.showAlert(context, quizPollFragment.manifestData.appData.provideAppName,
                                    response?.msg ?: "", quizPollFragment.manifestData.getStringOrDefault("ok_mcom", "Ok"))
                            }
                            // Leaves the whole method, so the confirm dialog below is not also
                            // shown for the same response.
                            return
                        }
                    }
                    // Otherwise the user gets a Go to Feature / Cancel choice. The choice is
                    // handled by DispatchCallback id 6, which holds this fragment and the
                    // response.
                    quizPollFragment.context?.let { context ->
                        DialogUtils.showConfirm(context, quizPollFragment.manifestData.appData.provideAppName, response?.msg ?: "",
                            quizPollFragment.manifestData.getStringOrDefault("go_to_feature", "Go to Feature"),
                            quizPollFragment.manifestData.getStringOrDefault("common_cancel", "Cancel"),
                            DispatchCallback(6, quizPollFragment, quizPollPageResponse),
                            false)
                    }
                }
            }
            else -> {
                // AppQuizFragment case: status "1" opens the quiz through the companion call,
                // without reading the payload.
                if (response != null && response.status == "1") {
                    AppQuizFragment.openQuiz(owner as AppQuizFragment)
                } else if (response?.status == "0") {
                    // Same flow as the id 26 branch, but with AppQuizFragment. Its confirm dialog
                    // is handled by DispatchCallback id 7.
                    val appQuizFragment = owner as AppQuizFragment
                    val quizPollPageResponse = payload as QuestionAnsResponse
                    appQuizFragment.pageIdentifier?.let {
                        if (it == quizPollPageResponse.generalSettingArray?.lockDetails?.lockFeatureData.toString()) {
                            appQuizFragment.context?.let { context ->
                                DialogUtils.showAlert(context, appQuizFragment.manifestData.appData.provideAppName,
                                    response?.msg ?: "", appQuizFragment.manifestData.getStringOrDefault("ok_mcom", "Ok"))
                            }
                            // Returns from onAccessFeatureResponse, skipping the confirm dialog.
                            return
                        }
                    }
                    appQuizFragment.context?.let { context ->
                        DialogUtils.showConfirm(context, appQuizFragment.manifestData.appData.provideAppName, response?.msg ?: "",
                            appQuizFragment.manifestData.getStringOrDefault("go_to_feature", "Go to Feature"),
                            appQuizFragment.manifestData.getStringOrDefault("common_cancel", "Cancel"),
                            DispatchCallback(7, appQuizFragment, quizPollPageResponse),
                            false)
                    }
                }
            }
        }
    }

    /**
     * Click dispatcher reached from invoke(Any?) for any id it does not handle itself. Only id 4
     * reads the clicked view. Any id without its own branch here runs the final recipe branch.
     */
    fun invoke(view: View) {
        when (callId) {
            1 -> {
                // Navigates only when the holder has an item and that item has a navigation type.
                // A null at either step makes the click do nothing.
                val item = (owner as ClassroomNavigationHolder).navigationItem
                item?.navigationType?.let { navigationType ->
                    val callback = (payload as ClassroomNavigationPresenter).activityCallback
                    val activity = callback.activity
                    // The activity receives a ClassroomNavigationLambda built from itself, the
                    // navigation type and 0.
                    activity.executeNavigation(ClassroomNavigationLambda(activity, navigationType, 0))
                }
            }
            2 -> {
                // Course click: replaces the view model's classroom model with a fresh one,
                // records the course name, and opens the course detail only after all of the
                // course's materials have been fetched.
                val adapter = owner as CourseListAdapter
                val item = payload as GCCoursesItem
                val fragment = adapter.courseClickListener.fragment
                val activity = fragment.activity as GoogleClassroomHomeActivity
                // If the view model has no current value, this assignment and the name assignment
                // are both skipped.
                fragment.classroomViewModel.value?.classroomModel = GCClassroomModel()
                fragment.classroomViewModel.value?.classroomModel?.courseName = item.name
                // The bundle is filled here and completed inside the success callback, so the
                // fragment gets the course and its materials together.
                val bundle = Bundle()
                bundle.putParcelable("COURSE_ITEM", item)
                // The course's materials are its course work, every page of it, read in the background.
                val courseWork = SourceFactory(activity.getPageSettings(), activity, activity.classroomApi, activity.accessToken,
                    CourseWorkViewModel().apply { courseId = item.id ?: "" }).createSource() as CourseWorkSourceData
                // The paging loop runs on the io scheduler, and its result is delivered on the
                // main thread, where fragments may be opened.
                Observable.fromCallable {
                    val materials = ArrayList<GCMaterialsItem>()
                    var next: Any? = null
                    // Requests pages of 20 until the returned key is null. The loop relies on
                    // loadPage calling its callback before returning, since next is read right
                    // after. Example: pages of 20, 20 and 5 items with keys k1, k2 and null give 3
                    // calls and 45 materials.
                    do courseWork.loadPage(next, 20) { items, key ->
                        items.mapTo(materials) { Gson().fromJson(it as JsonElement, GCMaterialsItem::class.java) }
                        next = key
                    } while (next != null)
                    materials
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Reached only on success. On failure, the error is logged and no detail
                    // fragment opens.
                    bundle.putParcelableArrayList("MATERIALS", it)
                    activity.openFragment(CourseDetailFragment().apply {
                        arguments = bundle
                    })
                }, { DebugLogger.logError(this, it.message, it) })
            }
            3 -> {
                // Without an activity callback the click is ignored. With one, a missing item
                // shows a toast instead of opening anything.
                val callback = (owner as MaterialsHolder).activityCallback
                if (callback != null) {
                    val item = payload as GCMaterialsItem?
                    val activity = callback.activity
                    if (item != null) {
                        activity.openMaterial(item)
                    } else {
                        activity.showToast(MessageUtils.itemMissingMessage(activity.getPageSettings()))
                    }
                }
            }
            4 -> {
                // Forwards the clicked view and the holder's current binding position. The click
                // is dropped when the adapter has no listener.
                val clickListener = (owner as DetailPagesAdapter).clickListener
                if (clickListener != null) {
                    val position = (payload as DetailPageViewHolder).bindingAdapterPosition
                    clickListener.listener.onRecyclerViewItemClick(view, position)
                }
            }
            // Coupon flip: the zigzag edge is shown, both animators are aimed at the current front
            // and back layouts, and only then are they started.
            5 -> {
                (owner as ZigzagView?)?.visibility = View.VISIBLE
                val couponFragment = payload as CouponViewFragment
                couponFragment.flipOutAnimator?.setTarget(couponFragment.binding?.frontLayout)
                couponFragment.flipInAnimator?.setTarget(couponFragment.binding?.backLayout)
                couponFragment.flipOutAnimator?.start()
                couponFragment.flipInAnimator?.start()
                // The back layout is made visible as the flip runs. After 300 ms, CouponRunnable
                // id 2 is posted on the fragment's handler for the next step.
                couponFragment.binding?.backLayout?.visibility = View.VISIBLE
                couponFragment.mHandler.postDelayed(CouponRunnable(couponFragment, 2), 300L)
            }
            7 -> {
                // Link click: the clicked position picks a key in the map's iteration order, and
                // that key picks the URL.
                val adapter = owner as LinkListAdapter
                var key = ""
                // Out-of-range positions leave the key empty. Unless the map has an empty key, the
                // lookup then returns null and the click does nothing.
                adapter.links?.keys?.toList()?.getOrNull((payload as LinkViewHolder).adapterPosition)?.let { key = it }
                val url = adapter.links?.get(key)
                // Only values starting with "http" or "www" reach the listener; anything else is
                // ignored.
                if (url != null && (url.startsWith("http") || url.startsWith("www"))) {
                    adapter.linkListener?.onLinkClick(url)
                }
            }
            8 -> {
                // Value click: the map is read in insertion order, and the clicked position picks
                // a value from it.
                val adapter = owner as ValueListAdapter
                val itemMap = adapter.itemMap as LinkedHashMap<*, *>?
                if (itemMap != null) {
                    // A position past the end gives null, and the listener then receives an empty
                    // string. A non-String value throws on this cast.
                    val value = ArrayList(itemMap.values).getOrNull((payload as ValueViewHolder).bindingAdapterPosition) as String?
                    adapter.linkListener?.onLinkClick(value ?: "")
                }
            }
            9 -> {
                // Document click: copies the drive item's credentials and the list fragment's
                // style and extension data into the arguments of a new detail fragment. The key
                // names must match exactly what the detail fragment reads.
                val clickListener = (owner as DocumentListHolder).itemClickListener
                if (clickListener != null) {
                    val item = payload as DocumentDriveItem
                    val bundle = Bundle()
                    val stateHolder = clickListener.fragment
                    bundle.putParcelable("extentionList", stateHolder.extention)
                    bundle.putParcelable("styleAndNavigation", stateHolder.styleAndNavigation)
                    bundle.putString("refreshToken", item.token)
                    bundle.putString("clientId", item.clientId)
                    bundle.putString("clientSecret", item.secretKey)
                    bundle.putString("ownerEmailId", item.email)
                    bundle.putString("pageIdentifier", stateHolder.pageIdentifier)
                    bundle.putString("clickType", item.type)
                    bundle.putString("pageTitle", item.name)
                    val detailFragment: Fragment = DocumentDetailFragment()
                    detailFragment.arguments = bundle
                    // The detail fragment is added through the same fragment that owns the click
                    // listener.
                    clickListener.fragment.addFragment(detailFragment)
                }
            }
            12 -> {
                // Thesaurus search: an empty or blank field shows an alert instead of a request.
                val searchFragment = owner as ThesaurusSearchFragment
                val query = searchFragment.binding?.searchField?.text?.trim()
                if (query != null && query.length != 0) {
                    // Hides the keyboard before the request starts, so the loading state is not
                    // covered by it.
                    searchFragment.binding?.searchField?.hideKeyboard()
                    val viewModel = payload as ThesaurusViewModel
                    val searchQuery = searchFragment.binding?.searchField?.text?.trim().toString()
                    // Starts the loading state and gets back the live data that the enqueued
                    // callback fills with the result.
                    val resultLiveData = LiveDataUtils.startLoading(viewModel.loadingState, true)
                    // The request URL is built by plain text substitution: every "search_key"
                    // becomes the trimmed query and every "key_value" becomes the key text.
                    val url = "https://www.dictionaryapi.com/api/v1/references/thesaurus/xml/search_key?key=key_value"
                        .replace("search_key", searchQuery)
                        .replace("key_value", "YOUR_DICTIONARY_API_KEY")
                    // If the XML retrofit, its client or the created call is null, the ?. chain
                    // sends nothing, but the loading state has already been started.
                    viewModel.retrofitXml?.client?.create(CoreAdXmlService::class.java)
                        ?.loadDictionaryResponse(url)
                        ?.enqueue(DispatchCallback(resultLiveData, viewModel))
                    // The observer is registered after enqueue. LiveData hands an active observer
                    // the latest value, so a fast response is still delivered.
                    resultLiveData.observe(searchFragment.viewLifecycleOwner, SearchFragmentObserver(searchFragment, 1))
                } else {
                    // Empty-query alert: the message has no fallback text, and the title falls
                    // back to empty when the app name is null.
                    searchFragment.context?.let { context ->
                        val appName = searchFragment.manifestData.appData.appName
                        DialogUtils.showAlert(context, appName ?: "",
                            searchFragment.manifestData.getStringOrDefault("please_enter_your_keyword", ""),
                            searchFragment.manifestData.getStringOrDefault("ok_mcom", "Ok"))
                    }
                }
            }
            14 -> {
                // The item callback receives the recycler view, the full list and the holder's
                // position. Nothing happens while recyclerView is null.
                val adapter = owner as ItemListAdapter
                val recyclerView = adapter.recyclerView
                if (recyclerView != null) {
                    (adapter.clickCallback as ItemClickCallback).onItemClick(recyclerView, adapter.listData,
                        (payload as ItemViewHolder).position)
                }
            }
            15 -> {
                // Toggles the check mark at the holder's absolute position. An entry that is true
                // is removed; otherwise true is stored. Example: tapping position 3 twice stores
                // 3→true, then removes it.
                val adapter = owner as ItemCheckAdapter
                val holder = payload as ItemCheckViewHolder
                val checkedItems = adapter.checkedItems
                if (checkedItems != null && checkedItems.get(holder.absoluteAdapterPosition, null) == true) {
                    adapter.checkedItems?.remove(holder.absoluteAdapterPosition)
                } else {
                    adapter.checkedItems?.put(holder.absoluteAdapterPosition, true)
                }
                // The listener is told after every tap in either direction, always with the
                // "checked" tag. If checkedItems is null, nothing is stored, but the listener is
                // still called, with null.
                adapter.checkListener?.onCheckChanged(adapter.checkedItems, holder.absoluteAdapterPosition, "checked")
            }
            16 -> {
                // Photo album click: looks up the album identifier and its overlay text at the
                // clicked position, then fetches page 1 of that photo set.
                val photoStreamHolder = owner as PhotoGridHolder
                val photoClickListener = photoStreamHolder.photoClickListener
                if (photoClickListener != null) {
                    val position = (payload as PhotoGridViewHolder).adapterPosition
                    val albumIdentifier = photoStreamHolder.photos?.getOrNull(position)?.identifire
                    val textOnImage = photoStreamHolder.photos?.getOrNull(position)?.textOnImage
                    val photoStreamFragment = photoClickListener.fragment
                    val photoViewModel = photoStreamFragment.getPhotoViewModel()
                    // A missing album (position out of range or null identifier) gives an empty
                    // set id, and the request is still sent.
                    val photosetId = albumIdentifier ?: ""
                    val languageKey = photoStreamFragment.getPageData()?.getLanguageKey("photos", "Photos") ?: "Photos"
                    // postValue is used for the loading flag, so it takes effect on a later
                    // main-thread pass, not immediately.
                    photoViewModel.loadingState.postValue(true)
                    val photoList = ArrayList<Any>()
                    val photoLiveData = androidx.lifecycle.MutableLiveData<GridViewPhotoAdapterModel>()
                    // PhotoSetCallback receives the view model, the language key, and the live
                    // data and list it fills. Its last argument is 0.
                    photoViewModel.retrofit?.create(NetworkApiCallInterface::class.java)
                        ?.makeHttpGetRequest(
                            "https://api.flickr.com/services/rest/?format=json&method=flickr.photosets.getPhotos&photoset_id=photoset_id_value&page=pageNo&extras=url_m,url_k&api_key=appKey&nojsoncallback=jsonFlickrApi"
                                .replace("photoset_id_value", photosetId)
                                .replace("pageNo", "1")
                                .replace("appKey", "YOUR_FLICKR_API_KEY")
                        )
                        ?.enqueue(PhotoSetCallback(photoViewModel, languageKey, photoLiveData, photoList, 0))
                    // The result comes back through branch 17 of this class. That branch receives
                    // the fragment and the overlay text, which it uses as the album name.
                    photoLiveData.observe(photoStreamFragment, FunctionObserver(8, DispatchLambda(17, photoStreamFragment, textOnImage)))
                }
            }
            18 -> {
                // Video click: opens a detail fragment with the page identifier, the clicked image
                // URL and the list's style. Nothing happens without a click listener.
                val clickListener = (owner as VideoHolder).clickListener
                if (clickListener != null) {
                    val imageUrl = payload as String
                    val videoListFragment = clickListener.fragment
                    val bundle = Bundle().apply {
                        putString("pageIdentifier", videoListFragment.pageIdentifier)
                        putString("imageUrl", imageUrl)
                        putParcelable("styleAndNavigation", videoListFragment.styleAndNavigation)
                    }
                    val videoDetailFragment: Fragment = VideoDetailFragment().apply {
                        arguments = bundle
                    }
                    clickListener.fragment.addFragment(videoDetailFragment)
                }
            }
            19 -> {
                // Same flow as id 18, for a different holder type.
                val clickListener = (owner as VideoItemHolder).clickListener
                if (clickListener != null) {
                    val imageUrl = payload as String
                    val videoListFragment = clickListener.fragment
                    val bundle = Bundle().apply {
                        putString("pageIdentifier", videoListFragment.pageIdentifier)
                        putString("imageUrl", imageUrl)
                        putParcelable("styleAndNavigation", videoListFragment.styleAndNavigation)
                    }
                    val videoDetailFragment: Fragment = VideoDetailFragment().apply {
                        arguments = bundle
                    }
                    clickListener.fragment.addFragment(videoDetailFragment)
                }
            }
            20 -> {
                // Category click: does nothing when the position is out of range or no fragment is
                // reachable through the listener.
                val categoryListHolder = owner as CategoryListHolder
                val category = categoryListHolder.categories?.getOrNull((payload as CategoryViewHolder).adapterPosition)
                category?.let {
                    categoryListHolder.categoryClickListener?.fragment?.let {
                        val context = it.context
                        // Offline, a connection message is shown and the selected category is left
                        // unchanged.
                        if (context != null && context.isNetworkConnected()) {
                            val language = it.fragmentManifest().appData.lang
                            // The selection is stored before loading, so later subcategory results
                            // can be tied to it.
                            it.selectedCategory = category
                            // Subcategories load only when both the page identifier and the
                            // category id are non-null. A null language falls back to "en".
                            it.pageIdentifier?.let { parentId -> category.id?.let { id -> it.getCategoryViewModel().loadSubCategories(parentId, id, language ?: "en") } }
                        } else {
                            it.showMessage(it.fragmentManifest().getStringOrDefault("check_internet_connection", "Oops! Please check your internet connection and try again"))
                        }
                    }
                }
            }
            21 -> {
                // Expand or collapse toggle: flips isExpanded, reports the new state to the
                // listener under "detailedAnalysis", and swaps the arrow icon to match. Ids 21 and
                // 22 behave the same.
                val toggleHolder = owner as AnalysisToggleHolder
                val listener = toggleHolder.detailsListener
                // The listener is called after the flag changes, so a listener that reads the
                // holder sees the new state.
                if (toggleHolder.isExpanded.not()) {
                    toggleHolder.isExpanded = true
                    listener?.onToggle("detailedAnalysis", true)
                    (payload as AnalysisArrowHolder).arrowView.setIcon("appyslim_arrows_double_arrow_up")
                } else {
                    toggleHolder.isExpanded = false
                    listener?.onToggle("detailedAnalysis", false)
                    (payload as AnalysisArrowHolder).arrowView.setIcon("appyslim_arrows_double_arrow_down")
                }
            }
            22 -> {
                // Same toggle as id 21.
                val toggleHolder = owner as AnalysisToggleHolder
                val listener = toggleHolder.detailsListener
                if (toggleHolder.isExpanded.not()) {
                    toggleHolder.isExpanded = true
                    listener?.onToggle("detailedAnalysis", true)
                    (payload as AnalysisArrowHolder).arrowView.setIcon("appyslim_arrows_double_arrow_up")
                } else {
                    toggleHolder.isExpanded = false
                    listener?.onToggle("detailedAnalysis", false)
                    (payload as AnalysisArrowHolder).arrowView.setIcon("appyslim_arrows_double_arrow_down")
                }
            }
            23 -> {
                // Same toggle as id 21, using the detail holder types instead of the analysis
                // ones.
                val toggleHolder = owner as DetailToggleHolder
                val listener = toggleHolder.detailsListener
                if (toggleHolder.isExpanded.not()) {
                    toggleHolder.isExpanded = true
                    listener?.onToggle("detailedAnalysis", true)
                    (payload as DetailArrowHolder).arrowView.setIcon("appyslim_arrows_double_arrow_up")
                } else {
                    toggleHolder.isExpanded = false
                    listener?.onToggle("detailedAnalysis", false)
                    (payload as DetailArrowHolder).arrowView.setIcon("appyslim_arrows_double_arrow_down")
                }
            }
            24 -> {
                // Same toggle as id 23.
                val toggleHolder = owner as DetailToggleHolder
                val listener = toggleHolder.detailsListener
                if (toggleHolder.isExpanded.not()) {
                    toggleHolder.isExpanded = true
                    listener?.onToggle("detailedAnalysis", true)
                    (payload as DetailArrowHolder).arrowView.setIcon("appyslim_arrows_double_arrow_up")
                } else {
                    toggleHolder.isExpanded = false
                    listener?.onToggle("detailedAnalysis", false)
                    (payload as DetailArrowHolder).arrowView.setIcon("appyslim_arrows_double_arrow_down")
                }
            }
            25 -> {
                // Quiz list click: returns when there is no click listener. The handler's type
                // picks the fragment: 0 is QuizPollFragment and any other value is
                // AppQuizFragment.
                val quizClickListener = (owner as QuizListHolder).quizClickListener ?: return
                val data = payload as QuizPollData?
                val quizClickHandler = quizClickListener as QuizClickHandler
                when (quizClickHandler.type) {
                    0 -> {
                        // A null quiz item ends the click before any fragment state changes.
                        data ?: return
                        val quizPollFragment = quizClickHandler.fragment as QuizPollFragment
                        // Stored before the network check, so it is updated even when the device
                        // is offline.
                        quizPollFragment.checkUserAttemptAgain = data.checkUserAttemptAgain
                        val context = quizPollFragment.context
                        if (context != null && context.isNetworkConnected()) {
                            // Only the exact, case-sensitive text "no" blocks the attempt. A null
                            // value lets the quiz load.
                            if (data.isQuizAttemptVar?.equals("no") == true) {
                                quizPollFragment.showMessage(data.isQuizAttemptMsg)
                                return
                            }
                            val language = quizPollFragment.fragmentManifest().appData.lang
                            val quizViewModel = quizPollFragment.getQuizViewModel()
                            val pageIdentifier = quizPollFragment.pageIdentifier ?: ""
                            val quizId = data._id ?: ""
                            val lang = language ?: "en"
                            // setValue is used, so this must run on the main thread, where click
                            // handlers run. The callback receives the query, page id and view
                            // model to handle the response.
                            quizViewModel.loadingState.value = true
                            // Missing page or quiz ids become empty strings in the quizPollDetail
                            // query, and a missing language becomes "en".
                            val query = MainCategoryListQuizpollQuery.builder()
                                .method("quizPollDetail").appId(AppConfig.appId).pageId(pageIdentifier).quizId(quizId).lang(lang)
                                .build()
                            quizViewModel.appSyncClient.query(query).responseFetcher(QueryFetchers.defaultFetcher)
                                .enqueue(QuizDetailCallback(query, pageIdentifier, quizViewModel))
                            return
                        }
                        // Reached only when there is no context or no network connection.
                        quizPollFragment.showMessage(quizPollFragment.fragmentManifest().getStringOrDefault(
                            "check_internet_connection", "Oops! Please check your internet connection and try again"
                        ))
                    }
                    else -> {
                        // Same flow as type 0, but on an AppQuizFragment, with
                        // AppQuizDetailCallback handling the response.
                        data ?: return
                        val appQuizFragment = quizClickHandler.fragment as AppQuizFragment
                        appQuizFragment.checkUserAttemptAgain = data.checkUserAttemptAgain
                        val context = appQuizFragment.context
                        if (context != null && context.isNetworkConnected()) {
                            if (data.isQuizAttemptVar?.equals("no") == true) {
                                appQuizFragment.showMessage(data.isQuizAttemptMsg)
                                return
                            }
                            val language = appQuizFragment.fragmentManifest().appData.lang
                            val quizViewModel = appQuizFragment.getQuizViewModel()
                            val pageIdentifier = appQuizFragment.pageIdentifier ?: ""
                            val quizId = data._id ?: ""
                            val lang = language ?: "en"
                            // Set on the main thread before the query is enqueued, so the loading
                            // indicator shows while it is in flight.
                            quizViewModel.loadingState.value = true
                            val query = MainCategoryListQuizpollQuery.builder()
                                .method("quizPollDetail").appId(AppConfig.appId).pageId(pageIdentifier).quizId(quizId).lang(lang)
                                .build()
                            quizViewModel.appSyncClient.query(query).responseFetcher(QueryFetchers.defaultFetcher)
                                .enqueue(AppQuizDetailCallback(query, pageIdentifier, quizViewModel))
                            return
                        }
                        appQuizFragment.showMessage(appQuizFragment.fragmentManifest().getStringOrDefault(
                            "check_internet_connection", "Oops! Please check your internet connection and try again"
                        ))
                    }
                }
            }
            27 -> {
                // Subcategory click: when online, opens a QuizPollFragment for the clicked
                // subcategory; offline, shows the connection message.
                val subCategoryListHolder = owner as SubCategoryListHolder
                val subCategoryData = subCategoryListHolder.subCategories?.getOrNull((payload as SubCategoryViewHolder).adapterPosition)
                subCategoryData?.let {
                    val clickListener = subCategoryListHolder.subCategoryClickListener
                    clickListener?.fragment?.let {
                        val context = it.context
                        when {
                            context != null && context.isNetworkConnected() -> {
                                // The subcategory id is passed under "subCategoryId". The new
                                // fragment reads its page and style from the same list fragment.
                                val categoryId = subCategoryData.id
                                val bundle = Bundle().apply {
                                    putString("pageIdentifier", it.pageIdentifier)
                                    putString("subCategoryId", categoryId)
                                    putParcelable("styleAndNavigation", it.styleAndNavigation)
                                }
                                val quizPollFragment: Fragment = QuizPollFragment()
                                quizPollFragment.arguments = bundle
                                if (!quizPollFragment.isAdded) clickListener.fragment.addFragment(quizPollFragment)
                            }
                            else -> it.showMessage(it.fragmentManifest().getStringOrDefault("check_internet_connection", "Oops! Please check your internet connection and try again"))
                        }
                    }
                }
            }
            else -> {
                // Fallback branch for any other click id: treats owner as a recipe list holder and
                // opens the detail page of the clicked recipe when online.
                val recipeListHolder = owner as RecipeListHolder
                val recipe = recipeListHolder.recipes?.getOrNull((payload as RecipeViewHolder).adapterPosition)
                recipe?.let {
                    recipeListHolder.recipeClickListener?.fragment?.let {
                        val context = it.context
                        if (context != null && context.isNetworkConnected()) {
                            // The bundle from BundleUtils.of is extended with the recipe's id,
                            // name, the recipe itself and the list's page response.
                            val bundle = BundleUtils.of("subCategoryListSize", "2")
                            bundle.putString("id", recipe.id)
                            bundle.putString("recipeName", recipe.recipeName)
                            bundle.putParcelable("recipeDataItem", recipe)
                            bundle.putParcelable("pageDataResponse", it.pageDataResponse)
                            val recipeDetailFragment: Fragment = RecipeDetailFragment()
                            recipeDetailFragment.arguments = bundle
                            // The recipe detail is added through the list fragment itself.
                            if (!recipeDetailFragment.isAdded) it.addFragment(recipeDetailFragment)
                        } else {
                            it.showMessage(it.fragmentManifest().getStringOrDefault("check_internet_connection", "Oops! Please check your internet connection and try again"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Function1 entry point. Data ids are handled in place, ids 26 and 28 go to
     * onAccessFeatureResponse, and any other id is treated as a click. The result is always Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (callId) {
            // Posts the loaded list to the owner's live data and then clears the loading flag.
            // postValue allows this to run off the main thread.
            0 -> {
                (owner as androidx.lifecycle.MutableLiveData<Any?>).postValue(value as ArrayList<*>)
                (payload as ApiHolder).loadingState.postValue(false)
            }
            6 -> {
                // value is expected as a Pair of the item list and the page index. The index may be
                // any Number and is narrowed to Int.
                val detailsPage = value as Pair<*, *>
                // detailEnabled is set even when there is no page response yet. The adapter is
                // updated only once pageResponse holds a value.
                val detailPageFragment = owner as DetailPageFragment
                val viewData = payload as DetailPageData
                detailPageFragment.detailEnabled = viewData.detailEnabled ?: false
                val dbResponse = detailPageFragment.pageResponse.value
                if (dbResponse != null) {
                    val detailListAdapter = detailPageFragment.detailAdapter.value
                    detailListAdapter.items = detailsPage.first as List<Any?>
                    detailListAdapter.dbPageRes = dbResponse
                    detailListAdapter.detailEnabled = detailPageFragment.detailEnabled
                    detailListAdapter.images = viewData.images
                    // Notifies the adapter before moving the pager, so the page index refers to
                    // the new items. Example: Pair(list of 5, 2L) shows the third item.
                    detailListAdapter.notifyDataSetChanged()
                    detailPageFragment.binding?.viewPager?.setCurrentItem((detailsPage.second as Number).toInt())
                }
            }
            10 -> {
                // A null response changes nothing.
                val response = value as DocumentPageResponse?
                if (response != null) {
                    val dHolder = owner as DocumentDetailFragmentStateHolder
                    val drivePageId = payload as String
                    dHolder.extention = response.extention
                    // Style failures are logged, and the method then goes on to rebuild the
                    // document list.
                    try {
                        dHolder.styleAndNavigation = response.styleAndNavigation
                        dHolder.documentAdapter.value.styleAndNavigation = dHolder.styleAndNavigation
                    } catch (e: Exception) {
                        DebugLogger.logError(dHolder, e.message, null)
                    }

                    // Converts one list entry to a JSONObject through DebugLogger. A null entry
                    // stays null, so every field of its item is null.
                    fun toJsonObject(value: Any?): JSONObject? {
                        return value?.let { DebugLogger.toJsonObject(it) }
                    }

                    // The list is replaced, not cleared, before the three sources are appended.
                    dHolder.documentItems = ArrayList()
                    // Entries are appended in order: googleDrive, then defaultGoogleDrive, then
                    // oneDrive. Example: 2, 0 and 1 entries give 3 items in that order. optString
                    // yields an empty string for a missing key.
                    response.googleDrive.list?.takeIf { it.isNotEmpty() }?.let {
                        for (index in 0 until it.size) {
                            val jsonObj = toJsonObject(it.getOrNull(index))
                            val item = DocumentDriveItem()
                            item.name = jsonObj?.optString("name")
                            item.iconName = jsonObj?.optString("iconName")
                            item.iconType = jsonObj?.optString("iconType")
                            item.clientId = jsonObj?.optString("clientId")
                            item.email = jsonObj?.optString("email")
                            item.secretKey = jsonObj?.optString("secretKey")
                            item.token = jsonObj?.optString("token")
                            item.type = jsonObj?.optString("type")
                            dHolder.documentItems.add(item)
                        }
                    }
                    response.defaultGoogleDrive.list?.takeIf { it.isNotEmpty() }?.let {
                        for (index in 0 until it.size) {
                            val jsonObj = toJsonObject(it.getOrNull(index))
                            val item = DocumentDriveItem()
                            item.name = jsonObj?.optString("name")
                            item.iconName = jsonObj?.optString("iconName")
                            item.iconType = jsonObj?.optString("iconType")
                            item.clientId = jsonObj?.optString("clientId")
                            item.email = jsonObj?.optString("email")
                            item.secretKey = jsonObj?.optString("secretKey")
                            item.token = jsonObj?.optString("token")
                            item.type = jsonObj?.optString("type")
                            dHolder.documentItems.add(item)
                        }
                    }
                    response.oneDrive.list?.takeIf { it.isNotEmpty() }?.let {
                        for (index in 0 until it.size) {
                            val jsonObj = toJsonObject(it.getOrNull(index))
                            val item = DocumentDriveItem()
                            item.name = jsonObj?.optString("name")
                            item.iconName = jsonObj?.optString("iconName")
                            item.iconType = jsonObj?.optString("iconType")
                            item.clientId = jsonObj?.optString("clientId")
                            item.email = jsonObj?.optString("email")
                            item.secretKey = jsonObj?.optString("secretKey")
                            item.token = jsonObj?.optString("token")
                            item.type = jsonObj?.optString("type")
                            dHolder.documentItems.add(item)
                        }
                    }
                    // The adapter gets the new list only after all three sources are read, so it
                    // is updated once.
                    dHolder.documentAdapter.value.updateItems(dHolder.documentItems)
                    dHolder.applyCollapsingBarSettings()
                    // The flag is compared as case-insensitive text, so the string "1" and the
                    // number 1 both trigger the 404 page.
                    if (response.show404Page.toString().equals("1", true)) {
                        val homePage = HomeResolver.getHomePage(dHolder.manifestData, drivePageId, null, false)
                        // The home page is resolved for the drive page id. With no home page, an
                        // empty page id is passed to the 404 handler.
                        dHolder.handleError404Page(homePage?.pageNewid ?: "", false, true)
                    }
                }
            }
            11 -> {
                // The fragment keeps the same list that the adapter receives, then shows its
                // content and applies the collapsing bar settings.
                val result = value as MutableList<DocumentDriveItem>
                val holder = owner as DocumentDetailFragment
                holder.documents = result
                holder.binding?.contentLayout?.visibility = View.VISIBLE
                (payload as DocumentItemsAdapter).updateItems(result)
                holder.applyCollapsingBarSettings()
            }
            13 -> {
                // Share result for a flash card: the progress bar is hidden first, whatever the
                // status.
                val statusCode = value as Int?
                val holder = owner as FlashCardListAdapter
                val data = payload as FlashCardHolder
                data.binding.progressBar.visibility = View.GONE
                // Each call shares once (a 200 status) or alerts once; each tap resets the count.
                while (true) {
                    // Once shareCount reaches 2, nothing more happens for this result apart from
                    // hiding the progress bar.
                    if (holder.shareCount >= 2) {
                        return Unit
                    }
                    val activity = holder.activity
                    // Any status other than 200, including null, shows the "not live" alert.
                    if (statusCode == null || statusCode != 200) {
                        data.binding.root.context?.let {
                            DialogUtils.showAlert(it, activity.activityManifest().getStringOrDefault("alert_food", "Alert"),
                                activity.activityManifest().getStringOrDefault("App_is_still_not_live_at_AppStore", "App is still not live at App Store"),
                                activity.activityManifest().getStringOrDefault("ok_mcom", "ok"))
                        }
                        return Unit
                    }
                    // A position past the end gives null for both fields, and the string template
                    // writes them as "null". Example: name "Tea" and image null share "Tea\nnull".
                    val listingName = holder.flashCards?.getOrNull(data.position)?.listingName
                    val image = holder.flashCards?.getOrNull(data.position)?.image
                    val shareText = "$listingName\n$image"
                    val shareIntent = JsonUtils.createShareIntent(shareText)
                    // The share activity is started from the adapter's activity. The count grows
                    // only after a share is started.
                    androidx.core.content.ContextCompat.startActivity(activity, shareIntent, null)
                    holder.shareCount += 1
                    return Unit
                }
            }
            17 -> {
                // Receives the photo-set result built by branch 16. It pushes the items into the
                // photo adapter under "photostream" with the value 2.
                val gridViewPhotoAdapterModel = value as GridViewPhotoAdapterModel
                val photoStreamFragment = owner as PhotoStreamFragment
                photoStreamFragment.getPhotoAdapter().updateData("photostream", 2, gridViewPhotoAdapterModel.items)
                val layoutTypeAdapter = photoStreamFragment.getPhotoAdapter()
                // Uses the overlay text captured at the click as the album name, or an empty
                // string when there was none.
                layoutTypeAdapter.albumName = payload as String? ?: ""
                layoutTypeAdapter.notifyDataSetChanged()
            }
            // Ids 26 and 28 both land in onAccessFeatureResponse, which treats 26 as the
            // QuizPollFragment case and every other id as the AppQuizFragment case. Any id not
            // listed here is passed on as a click, so value must then be a View or the cast throws.
            26, 28 -> onAccessFeatureResponse(value as AccessFeatureInputApiResponse?)
            else -> invoke(value as View)
        }
        // Reached by every branch except id 13, which returns from inside its loop. The result is
        // Unit either way.
        return Unit
    }
}
