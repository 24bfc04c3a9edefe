package unnamed

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.paging.LoadState
import androidx.paging.LoadType
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.amazonaws.amplify.generated.graphql.FlashCardInputApiQuery
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.google.gson.JsonParser
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.stream.model.AnnouncementsItem
import com.kotlin.mNative.activity.home.fragments.pages.classroom.network.GCRetrofitApi
import com.kotlin.mNative.activity.home.fragments.pages.woocommerce.woodroid.Woocommerce
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PagingSourcesTest {
    private val app = RuntimeEnvironment.getApplication() as AppyApplication
    private val server = MockWebServer()

    @Before
    fun runPagingAtOnce() {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun stop() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        server.shutdown()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /** The first page the source loads. */
    private fun firstPage(source: Any?): List<Any?> {
        var page: List<Any?>? = null
        (source as PagedSource).loadInitial(PageKeyedDataSource.LoadInitialParams(10, false), object : PageKeyedDataSource.LoadInitialCallback<Any?, Any?>() {
            override fun onResult(data: List<Any?>, position: Int, totalCount: Int, previousPageKey: Any?, nextPageKey: Any?) {}
            override fun onResult(data: List<Any?>, previousPageKey: Any?, nextPageKey: Any?) { page = data }
        })
        waitFor { page != null }
        return page!!
    }

    @Test
    fun sourceFactoryBuildsAndPublishesEachSourceAndRefreshReloadsIt() {
        server.enqueue(MockResponse().setBody("""{"announcements":[{"id":"n1"}],"nextPageToken":"t2"}"""))
        server.enqueue(MockResponse().setBody("""[{"id":1},{"id":2}]"""))
        val retrofit = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
        val isLoading = q0c()
        val stream = SourceFactory(app, retrofit.create(GCRetrofitApi::class.java), AnnouncementsItem(courseId = "k1"), "tok", StreamViewModel())
        val streamSource = stream.create()
        ShadowLooper.idleMainLooper()
        assertSame(streamSource, stream.mutableLiveData.value)
        assertEquals("n1", JsonParser.parseString(firstPage(streamSource)[0].toString()).asJsonObject["id"].asString)
        val request = server.takeRequest()
        assertEquals("/v1/courses/k1/announcements?pageSize=10", request.path)
        assertEquals("Bearer tok", request.getHeader("Authorization"))
        stream.refresh()
        assertTrue(streamSource.isInvalid)

        val response = q0c()
        val json = SourceFactory(retrofit, "list", server.url("/list.json").toString(), q0c(), response, isLoading)
        val jsonSource = json.create()
        ShadowLooper.idleMainLooper()
        assertSame(jsonSource, json.sourceData!!.let { it as q0c }.value)
        assertEquals(2, firstPage(jsonSource).size)
        waitFor { response.value != null && isLoading.value == false }

        val commerce = CommerceListViewModel(app, null, null, null, Woocommerce(server.url("/").toString(), "ck", "cs"))
        val products = SourceFactory(app, "shoes", commerce.woocommerce!!, commerce, isLoading, 6)
        val productSource = products.create()
        assertSame(productSource, products.productListSource)
        products.refresh()
        assertTrue(productSource.isInvalid)
    }

    @Test
    fun commerceListPagesTenProductsAtATimeAndANewQueryReplacesIt() {
        server.enqueue(MockResponse().setBody("[" + (1..30).joinToString { """{"id":$it}""" } + "]"))
        server.enqueue(MockResponse().setBody("""[{"id":31}]"""))
        server.enqueue(MockResponse().setBody("[]"))
        val viewModel = CommerceListViewModel(app, null, null, null, Woocommerce(server.url("/").toString(), "ck", "cs"))
        viewModel.query = "shoes"
        viewModel.initPagedList()
        val first = viewModel.pagedList
        first.observeForever { }
        val list = first.value as PagedList<*>
        assertEquals(10, list.config.pageSize)
        assertEquals(false, list.config.enablePlaceholders)
        assertEquals(30, list.size)
        list.loadAround(29)
        waitFor { list.size == 31 }
        val initial = server.takeRequest(1, TimeUnit.SECONDS)!!.requestUrl
        assertEquals(listOf("shoes", "30", "0", "ck"), listOf("search", "per_page", "offset", "consumer_key").map { initial.queryParameter(it) })
        val after = server.takeRequest(1, TimeUnit.SECONDS)!!.requestUrl
        assertEquals(listOf("10", "30"), listOf("per_page", "offset").map { after.queryParameter(it) })
        viewModel.query = "hats"
        viewModel.initPagedList()
        assertNotSame(first, viewModel.pagedList)
        viewModel.pagedList.observeForever { }
        assertEquals("hats", server.takeRequest(1, TimeUnit.SECONDS)!!.requestUrl.queryParameter("search"))
    }

    @Test
    fun flashCardsLoadPageOneThenThePageOfEachKeyFromFreshSources() {
        server.enqueue(MockResponse().setBody("""{"data":{"flashCardInputApi":{"__typename":"Cards","data":[{"__typename":"Card","question":"Q1","answer":"A1"}]}}}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"flashCardInputApi":{"__typename":"Cards","data":[]}}}"""))
        val client = AWSAppSyncClient.builder().serverUrl(server.url("/graphql").toString()).build()
        val viewModel = FlashCardInputViewModel()
        val factory = FlashCardInputDataSourceFactory(viewModel, "app", "page", client, FlashCardInputApiQuery.builder())
        val source = factory.create() as FlashCardDataSource
        ShadowLooper.idleMainLooper()
        assertSame(source, factory.sourceLiveData.value)
        var initial: Pair<List<Any>, Int?>? = null
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(10, false), object : PageKeyedDataSource.LoadInitialCallback<Int, Any>() {
            override fun onResult(data: List<Any>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) {}
            override fun onResult(data: List<Any>, previousPageKey: Int?, nextPageKey: Int?) { initial = data to nextPageKey }
        })
        waitFor { initial != null && viewModel.isLoading.value == true }
        assertEquals("Q1", (initial!!.first[0] as FlashCardInputApiQuery.Datum).question())
        assertEquals(2, initial!!.second)
        var after: Pair<List<Any>, Int?>? = null
        source.loadAfter(PageKeyedDataSource.LoadParams(3, 10), object : PageKeyedDataSource.LoadCallback<Int, Any>() {
            override fun onResult(data: List<Any>, adjacentPageKey: Int?) { after = data to adjacentPageKey }
        })
        waitFor { after != null }
        assertEquals(emptyList<Any>() to null, after)
        val pages = (1..2).map { JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject["variables"].asJsonObject["page"].asString }
        assertEquals(listOf("1", "3"), pages)
        assertNotSame(source, factory.create())
    }

    @Test
    fun pagingStateReferenceSetsTheHoldersStatePerLoadType() {
        val holder = PagingStateHolder()
        val setState = PagingStateFunction(holder)
        setState(LoadType.APPEND, LoadState.Loading)
        setState(LoadType.REFRESH, LoadState.NotLoading(true))
        assertSame(LoadState.Loading, holder.states[LoadType.APPEND])
        assertTrue(holder.states[LoadType.REFRESH]!!.endOfPaginationReached)
        assertEquals(null, holder.states[LoadType.PREPEND])
    }
}
