package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.brivenia.core.database.roomdatabase.AppDatabase
import com.kotlin.mNative.activity.home.fragments.pages.woocommerce.woodroid.Woocommerce
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import retrofit2.Retrofit

// The screens' modules: each names the owner (or fragment) that keeps its repository.
class ScreenModule(val owner: ViewModelStoreOwner)
class ListModule(val owner: ViewModelStoreOwner)
class DetailModule(val owner: ViewModelStoreOwner)
class CartModule(val owner: ViewModelStoreOwner)
class CheckoutModule(val owner: ViewModelStoreOwner)
class OrderModule(val owner: ViewModelStoreOwner)
class ShippingModule(val owner: ViewModelStoreOwner)
class PaymentModule(val owner: ViewModelStoreOwner)
class ReviewModule(val owner: ViewModelStoreOwner)
class ReviewModuleHolder(val owner: ViewModelStoreOwner)
class AttributeModule(val fragment: Fragment)
class AddressModule(val fragment: Fragment)

/** A WooCommerce screen's repository: the app database, the AppSync client and the shop's Retrofit it was given. */
open class CommerceRepository(val database: AppDatabase, val client: AWSAppSyncClient, val retrofit: Retrofit) : ViewModel()
class PageRepository(database: AppDatabase, client: AWSAppSyncClient, retrofit: Retrofit) : CommerceRepository(database, client, retrofit)
class ListRepository(database: AppDatabase, client: AWSAppSyncClient, retrofit: Retrofit) : CommerceRepository(database, client, retrofit)
class DetailRepository(database: AppDatabase, client: AWSAppSyncClient, retrofit: Retrofit) : CommerceRepository(database, client, retrofit)
class CartRepository(database: AppDatabase, client: AWSAppSyncClient, retrofit: Retrofit) : CommerceRepository(database, client, retrofit)
class CheckoutRepository(database: AppDatabase, client: AWSAppSyncClient, retrofit: Retrofit) : CommerceRepository(database, client, retrofit)
class OrderRepository(database: AppDatabase, client: AWSAppSyncClient, retrofit: Retrofit) : CommerceRepository(database, client, retrofit)
class ShippingRepository(database: AppDatabase, client: AWSAppSyncClient, retrofit: Retrofit) : CommerceRepository(database, client, retrofit)
class PaymentRepository(database: AppDatabase, client: AWSAppSyncClient, retrofit: Retrofit) : CommerceRepository(database, client, retrofit)
class AttributeRepository(database: AppDatabase, client: AWSAppSyncClient, retrofit: Retrofit) : CommerceRepository(database, client, retrofit)
class AddressRepository(database: AppDatabase, client: AWSAppSyncClient, retrofit: Retrofit) : CommerceRepository(database, client, retrofit)

/** The reviews' repository: the wallet repository it reaches the server through. */
class ReviewRepository(val repository: WalletPaymentRepository) : ViewModel()

// The screens that keep the attribute and address repositories.
class AttributeListFragment : Fragment()
class AttributeListFragmentHolder : Fragment()
class WCAddAddressFragment : Fragment()
class AddressListFragmentHolder : Fragment()

private val repositories = listOf(::PageRepository, ::ListRepository, ::DetailRepository, ::CartRepository, ::CheckoutRepository,
    ::OrderRepository, ::ShippingRepository, ::PaymentRepository, ::AttributeRepository, ::AddressRepository)

/** Makes the WooCommerce repository of its [kind] (1 page, 2 list, ... 8 payment, 9 attribute, 10 address). */
open class ServiceCreator(module: Any, private val database: AppDatabase, private val client: AWSAppSyncClient,
    private val retrofit: Retrofit, private val kind: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(repositories[kind - 1](database, client, retrofit))!!
}

class AttributeFactory(module: AttributeModule, database: AppDatabase, client: AWSAppSyncClient, retrofit: Retrofit, woocommerce: Woocommerce) :
    ServiceCreator(module, database, client, retrofit, 9)

class AddressFactory(module: AddressModule, database: AppDatabase, client: AWSAppSyncClient, retrofit: Retrofit,
    woocommerce: Ref.ObjectRef<Woocommerce>) : ServiceCreator(module, database, client, retrofit, 10)

/** A provider's factory, as its [id] names it. */
class ServiceWrapper(factory: ViewModelProvider.Factory, id: Int) : ViewModelProvider.Factory by factory

/** The wallet repository's factory, as the payment and review providers build it; [kind] picks nothing here. */
fun walletRepositoryFactory(appDatabase: AppDatabase, connectionData: ConnectionData, awsClient: AWSAppSyncClient, kind: Int) =
    dagger.internal.Factory { WalletPaymentRepository(appDatabase, connectionData, awsClient) }

/** Makes the payment form's view model (kind 10) or the review repository (any other kind). */
class ClientCallFactory(private val repository: dagger.internal.Factory<WalletPaymentRepository>, private val kind: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.cast(if (kind == 10) PaymentFormViewModel(repository.get()) else ReviewRepository(repository.get()))!!
}

/** Makes the client of the WooCommerce shop at [siteUrl], with the shop's API keys; the shop page sets them. */
object WoocommerceClientFactory {
    var siteUrl = "http://localhost:8080/"
    var consumerKey = ""
    var consumerSecret = ""
    var httpClient = OkHttpClient()

    @JvmStatic
    fun createClient() = Woocommerce(siteUrl, consumerKey, consumerSecret, httpClient)
}
