/*
 * Checks which object RepositoryProvider builds for each index, and that the objects it builds
 * hold the values handed to it. Indices 0 to 9 give one commerce repository per module, holding
 * the database, AppSync client and Retrofit passed in. Indices 10 to 12 give a payment form view
 * model or a review repository built on the AppSync client. Index 13 gives an AppSync client whose
 * requests go through the OkHttp client passed in and reach the saved AppSync URL.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.amazonaws.amplify.generated.graphql.VerifyGoogleIntegrityJsonQuery
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.brivenia.core.di.modules.NetworkModule
import com.kotlin.AppyApplication
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RepositoryProviderTest {
    private val app = RuntimeEnvironment.getApplication() as AppyApplication

    /**
     * Each provider hands back one of the first three values in order, so at least three values
     * must be given. The index picks what get() builds.
     */
    private fun provide(module: Any, index: Int, vararg values: Any) =
        RepositoryProvider(module, javax.inject.Provider { values[0] }, javax.inject.Provider { values[1] }, javax.inject.Provider { values[2] }, index).get()

    @Test
    fun eachIndexGivesItsRepositoryOrViewModelAndTheRestTheAppSyncClient() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val (attributes, address, checkout) = listOf(AttributeListFragment(), WCAddAddressFragment(), Fragment())
        // commitNow attaches the fragments at once, so the modules built on them below see
        // attached fragments.
        activity.supportFragmentManager.beginTransaction().add(attributes, "a").add(address, "b").add(checkout, "c").commitNow()
        val core = app.provideCoreComponent()
        val client = core.provideAWSAppSyncClient()
        // The order matches the repository's database, client and retrofit fields checked below.
        val retrofitSet = arrayOf(core.provideAppDatabase(), client, Retrofit.Builder().baseUrl("http://localhost/").build())
        val modules = listOf(ScreenModule(activity), ListModule(activity), DetailModule(activity), CartModule(activity),
            CheckoutModule(activity), OrderModule(activity), AttributeModule(attributes), ShippingModule(activity),
            AddressModule(address), PaymentModule(activity))
        val repositories = listOf(PageRepository::class, ListRepository::class, DetailRepository::class, CartRepository::class,
            CheckoutRepository::class, OrderRepository::class, AttributeRepository::class, ShippingRepository::class,
            AddressRepository::class, PaymentRepository::class)
        // Index i is paired with the i-th module and expected to yield the i-th repository class.
        modules.forEachIndexed { index, module ->
            val repository = provide(module, index, *retrofitSet) as CommerceRepository
            assertEquals(repositories[index], repository::class)
            assertEquals(retrofitSet.toList(), listOf(repository.database, repository.client, repository.retrofit))
        }

        val connectionSet = arrayOf(core.provideAppDatabase(), ConnectionData(app), client)
        val form = provide(RepositoryModule(checkout), 10, *connectionSet) as PaymentFormViewModel
        assertSame(client, form.repository.awsClient)
        // assertSame shows the component returns the very view model instance that index 10 built
        // for the same fragment.
        assertSame(form, PaymentFormComponent(RepositoryModule(checkout), core, 0).viewModelProvider.get())
        assertSame(client, (provide(ReviewModule(activity), 11, *connectionSet) as ReviewRepository).repository.awsClient)
        assertEquals(PaymentFormViewModel::class, provide(ReviewModuleHolder(activity), 12, *connectionSet)::class)

        val server = MockWebServer().apply { enqueue(MockResponse().setBody("{\"data\":null}")) }
        ClientConfig(app).saveValue("appsync_url", server.url("/graphql").toString())
        // The added header lets the test tell that requests went through this OkHttp client.
        val okHttp = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("x-client", "app").build()) }.build()
        // Index 13 builds the AppSync client from the application, the OkHttp client and the
        // config holding the saved URL.
        val appSync = provide(NetworkModule(), 13, app, okHttp, ClientConfig(app)) as AWSAppSyncClient
        appSync.query(VerifyGoogleIntegrityJsonQuery.builder().appId("1").token("t").build())
            .enqueue(object : GraphQLCall.Callback<VerifyGoogleIntegrityJsonQuery.Data>() {
                override fun onResponse(response: Response<VerifyGoogleIntegrityJsonQuery.Data>) {}
                override fun onFailure(e: ApolloException) {}
            })
        // takeRequest returns null after five seconds, and !! then fails the test. The callbacks
        // are empty because only the outgoing request is checked.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/graphql" to "app", request.path to request.getHeader("x-client"))
        server.shutdown()
    }
}
