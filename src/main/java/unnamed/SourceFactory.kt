/*
 * Builds paging data sources for several screens from one factory class. Each constructor picks a
 * numeric type and stores its arguments in loosely typed fields. createSource switches on that
 * type, casts the fields back, builds a new source, records it as lastSource, posts it to a
 * LiveData for observers, and returns it. refresh only invalidates lastSource, so it does nothing
 * until createSource has run at least once.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.kotlin.mNative.activity.home.fragments.pages.classroom.bridgecodes.GCPageResponse
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.stream.model.AnnouncementsItem
import com.kotlin.mNative.activity.home.fragments.pages.classroom.network.GCRetrofitApi
import com.kotlin.mNative.activity.home.fragments.pages.woocommerce.woodroid.Woocommerce

import retrofit2.Retrofit

/**
 * Creates the data source selected by [type]; the meaning of each field depends on the type.
 */
class SourceFactory : DataSourceFactory<Any?, Any?> {

    /**
     * Which constructor ran sets type, and type decides what each untyped field holds.
     * createSource casts the fields back by type, so a field that doesn't match its type fails
     * with ClassCastException.
     */
    val type: Int
    /**
     * Holds a Context for types 0 to 2 and the Application for WooCommerce. For types 3 to 5 it
     * holds a String: the category id, app id or URL.
     */
    val context: Any
    /**
     * Holds the access token for types 0 to 2. Otherwise it stores a string: the page identifier
     * (3), a fixed list key (4), the JSON type (5) or the WooCommerce id.
     */
    val accessToken: String?
    val id: Any
    /**
     * Holds a GCRetrofitApi for types 0 to 2 and a language or page identifier String for types 3
     * and 4. For type 5 it is the JSON response LiveData, and for WooCommerce the
     * CommerceListViewModel.
     */
    val api: Any
    /**
     * For types 0 to 2 this is a fresh LiveData that receives each built source. For the other
     * types it is the caller's LiveData, which is handed into the source itself.
     */
    val mutableLiveData: MutableLiveData<Any?>
    /**
     * For the constructors of types 3 and up, this is a LiveData created up front that receives
     * each built source. For types 0 to 2, createSource overwrites it with the source itself.
     */
    var sourceData: Any? = null
    /**
     * The WooCommerce constructor leaves this null. createSource then stores the built product or
     * category source here, and the accessors below read it back.
     */
    var viewModel: Any? = null


    /**
     * Main category list data source.
     */
    constructor(viewModel: MainCategoryViewModel,
                appId: String,
                pageIdentifier: String,
                isLoading: MutableLiveData<Any?>,
                listSize: MutableLiveData<Any?>) {
        this.type = 4
        this.id = viewModel
        this.accessToken = "mainCategoryList"
        this.context = appId
        this.api = pageIdentifier
        this.mutableLiveData = isLoading
        this.viewModel = listSize
        this.sourceData = MutableLiveData<Any?>()
    }

    /**
     * Stream Data source.
     */
    constructor(context: Context,
                api: GCRetrofitApi,
                announcementsItem: AnnouncementsItem,
                accessToken: String?,
                streamViewModel: StreamViewModel) {
        this.type = 2
        this.context = context
        this.api = api
        this.id = announcementsItem
        this.accessToken = accessToken
        this.viewModel = streamViewModel
        mutableLiveData = MutableLiveData<Any?>()
    }

    /**
     * Course work Data source.
     */
    constructor(pageResponse: GCPageResponse,
                context: Context,
                api: GCRetrofitApi,
                accessToken: String?,
                courseWorkViewModel: CourseWorkViewModel) {
        this.type = 0
        this.id = pageResponse
        this.context = context
        this.api = api
        this.accessToken = accessToken
        this.viewModel = courseWorkViewModel
        mutableLiveData = MutableLiveData<Any?>()
    }

    /**
     * Student work Data source.
     */
    constructor(context: Context, api: GCRetrofitApi, accessToken: String?, studentWorkViewModel: StudentWorkViewModel, homeViewModel: ClassroomViewModelHolder) {
        this.type = 1
        this.context = context
        this.api = api
        this.accessToken = accessToken
        this.id = studentWorkViewModel
        this.viewModel = homeViewModel
        mutableLiveData = MutableLiveData<Any?>()
    }

    /**
     * Quiz Poll Data source
     */
    constructor(
        viewModel: QuizPollViewModel,
        pageIdentifier: String,
        categoryId: String,
        lang: String,
        userId: String,
        isLoading: MutableLiveData<Any?>
    ) {
        this.type = 3
        this.id = viewModel
        this.accessToken = pageIdentifier
        this.context = categoryId
        this.api = lang
        this.viewModel = userId
        this.mutableLiveData = isLoading
        sourceData = MutableLiveData<Any?>()
    }

    /**
     * JSON Data source
     */
    constructor(
        retrofit: Retrofit,
        type: String,
        url: String,
        liveDataErrorApi: MutableLiveData<Any?>,
        jsonResponseLiveData: MutableLiveData<Any?>,
        isLoading: MutableLiveData<Any?>
    ) {
        this.type = 5
        this.id = retrofit
        this.accessToken = type
        this.context = url
        this.mutableLiveData = liveDataErrorApi
        this.api = jsonResponseLiveData
        this.viewModel = isLoading
        this.sourceData = MutableLiveData<Any?>()
    }

    /**
     * WooCommerce product data source; type 7 lists by tag id, any other type by category id.
     */
    constructor(context: Application,
                id: String,
                woocommerce: Woocommerce,
                wcProductListFragmentViewModel: CommerceListViewModel,
                isLoading: MutableLiveData<Any?>,
                type: Int) {
        this.type = type
        this.context = context
        this.accessToken = id
        this.id = woocommerce
        this.api = wcProductListFragmentViewModel
        this.mutableLiveData = isLoading
        this.sourceData = MutableLiveData<Any?>()
    }

    /**
     * Reads viewModel as the product source. Null throws UninitializedPropertyAccessException, and
     * a non-null value of another type throws ClassCastException.
     */
    val productListSource: ProductListSource
        get() = viewModel as ProductListSource? ?: throw UninitializedPropertyAccessException("lateinit property wcLandingDataSource has not been initialized")

    /**
     * Follows the same pattern as productListSource, but for the category source built in the
     * fallback branch.
     */
    fun getCategoryListSource(): CategoryListSource {
        return viewModel as CategoryListSource?
            ?: throw UninitializedPropertyAccessException("lateinit property wcLandingDataSource has not been initialized")
    }

    /**
     * Works only after a type 2 createSource. Before that sourceData is null and this throws; for
     * types 3 and up sourceData holds a LiveData, so the cast fails.
     */
    fun getStreamSourceData(): StreamSourceData = sourceData as StreamSourceData? ?: throw UninitializedPropertyAccessException("lateinit property streamSourceData has not been initialized")

    /** The source that createSource built last. */
    private var lastSource: DataSource<Any?, Any?>? = null

    /** Reloads the source from the last createSource call, if there was one. */
    fun refresh() {
        // Invalidating a paging DataSource marks it unusable, so its consumer has to obtain a new
        // one, which comes from createSource again.
        lastSource?.invalidate()
    }

    override fun createSource(): DataSource<Any?, Any?> {
        // Each call builds a new source and replaces sourceData or viewModel, so the posted value
        // is always the newest source. postValue hands delivery to the main thread, so this can
        // run on a background thread.
        lastSource = when (type) {
            2 -> {
                // The source is stored first so that getStreamSourceData, used for both the post
                // and the return value, reads this instance.
                sourceData = StreamSourceData(context as Context, api as GCRetrofitApi, id as AnnouncementsItem, accessToken, viewModel as StreamViewModel)
                mutableLiveData.postValue(getStreamSourceData())
                getStreamSourceData()
            }
            1 -> {
                val studentWorkData = StudentWorkSourceData(context as Context, api as GCRetrofitApi, accessToken, id as StudentWorkViewModel, viewModel as ClassroomViewModelHolder)
                sourceData = studentWorkData
                mutableLiveData.postValue(studentWorkData)
                studentWorkData
            }
            0 -> {
                val courseWorkData = CourseWorkSourceData(context as Context, api as GCRetrofitApi, accessToken, viewModel as CourseWorkViewModel)
                sourceData = courseWorkData
                mutableLiveData.postValue(courseWorkData)
                courseWorkData
            }
            // Types 3 to 5 pass the caller's LiveData in mutableLiveData into the source and
            // publish the source through sourceData instead.
            3 -> {
                val quizPollSource = QuizPollSource(
                    id as QuizPollViewModel, accessToken, context as String, api as String,
                    viewModel as String, mutableLiveData
                )
                (sourceData as MutableLiveData<Any?>).postValue(quizPollSource)
                quizPollSource
            }
            4 -> {
                val mainCategorySource = MainCategorySource(
                    id as MainCategoryViewModel, accessToken, context as String, api as String,
                    mutableLiveData, viewModel as MutableLiveData<Any?>
                )
                (sourceData as MutableLiveData<Any?>).postValue(mainCategorySource)
                mainCategorySource
            }
            5 -> {
                val jsonSource = JsonSource(
                    id as Retrofit, accessToken, context as String, mutableLiveData,
                    api as MutableLiveData<Any?>, viewModel as MutableLiveData<Any?>
                )
                (sourceData as MutableLiveData<Any?>).postValue(jsonSource)
                jsonSource
            }
            6 -> {
                // The new source is stored in viewModel, which the WooCommerce constructor left
                // null, and then read back through productListSource.
                viewModel = ProductListSource(context as Context, accessToken, id as Woocommerce, api as CommerceListViewModel, mutableLiveData)
                (sourceData as MutableLiveData<Any?>).postValue(productListSource)
                productListSource
            }
            else -> {
                // Any type outside 0 to 6 reaches this branch. For example, type 7 queries by
                // "tag" and type 8 by "category".
                viewModel = CategoryListSource(context as Context, accessToken, id as Woocommerce, api as CommerceListViewModel, mutableLiveData,
                    if (type == 7) "tag" else "category")
                (sourceData as MutableLiveData<Any?>).postValue(getCategoryListSource())
                getCategoryListSource()
            }
        }
        // Every branch assigns a non-null source, so the assertion holds.
        return lastSource!!
    }
}
