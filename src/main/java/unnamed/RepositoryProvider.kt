/*
 * Serves as a Dagger factory whose get() picks a build path by switchIndex. For indexes 0 to 9 it
 * casts module to one module type and takes database, AppSync and Retrofit objects from the three
 * providers. It then wraps a creator in a ServiceWrapper with a numeric code and obtains a
 * repository class through ServiceLocator for the holder's owner or fragment. Indexes 10 to 12 use
 * walletRepositoryFactory with a ClientCallFactory instead, and 10 and 12 go through
 * createRepository. Any other index returns an AppSync client from a NetworkModule, and each
 * result passes through ComponentRegistry.requireProvided before it is returned.
 */
package unnamed

import android.content.Context
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.kotlin.mNative.activity.home.fragments.pages.woocommerce.woodroid.Woocommerce
import com.brivenia.core.database.roomdatabase.AppDatabase
import com.brivenia.core.di.modules.NetworkModule
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The runtime types of module and of what the three providers return depend on switchIndex.
 * Indexes 0 to 9 need AppDatabase, AWSAppSyncClient and Retrofit, 10 to 12 need AppDatabase,
 * ConnectionData and AWSAppSyncClient, and the default path needs Context, OkHttpClient and
 * ClientConfig. A mismatch fails with a ClassCastException when get() runs, not at construction.
 */
class RepositoryProvider(
    val module: Any,
    val databaseProvider: javax.inject.Provider<Any>,
    val dataProvider: javax.inject.Provider<Any>,
    val clientProvider: javax.inject.Provider<Any>,
    val switchIndex: Int
) : dagger.internal.Factory<Any> {

    /**
     * get() sends both index 10 and index 12 here. Index 10 uses RepositoryModule with
     * walletRepositoryFactory mode 0. Any other index, in practice 12, uses ReviewModuleHolder with mode
     * 2. Both paths yield a PaymentFormViewModel.
     */
    fun createRepository(): PaymentFormViewModel {
        when (switchIndex) {
            10 -> {
                val holder = module as RepositoryModule
                // Mode 0 here, 2 on the other path and 1 at index 11 are the only differences in
                // the arguments used to build the wallet factory across indexes 10 to 12.
                val factory = walletRepositoryFactory(databaseProvider.get() as AppDatabase,
                    dataProvider.get() as ConnectionData,
                    clientProvider.get() as AWSAppSyncClient,
                    0)
                // Both createRepository paths pass code 10 to ClientCallFactory, while index 11 in
                // get() passes 9.
                val provider = ClientCallFactory(factory,
                    10)
                // The ViewModel is obtained through forFragment on the holder's owner; index 11
                // uses forOwner instead.
                val repository = ServiceLocator.forFragment(holder.owner,
                    provider).obtain(PaymentFormViewModel::class.java) as PaymentFormViewModel
                ComponentRegistry.requireProvided(repository)
                return repository
            }
            else -> {
                val factory = walletRepositoryFactory(databaseProvider.get() as AppDatabase,
                    dataProvider.get() as ConnectionData,
                    clientProvider.get() as AWSAppSyncClient,
                    2)
                val provider = ClientCallFactory(factory,
                    10)

                // For index 12 the module must be a ReviewModuleHolder; this cast runs after all
                // three providers were resolved above, so a wrong module type fails only after
                // their get() calls.
                val repository = ServiceLocator.forFragment((module as ReviewModuleHolder).owner,
                    provider).obtain(PaymentFormViewModel::class.java) as PaymentFormViewModel
                ComponentRegistry.requireProvided(repository)
                return repository
            }
        }
    }


    /**
     * Returns Any, and the concrete type depends on switchIndex; every branch calls get() on the
     * providers it needs on each invocation, so the providers' own scoping decides whether
     * repeated calls share objects.
     */
    override fun get(): Any {
        when (switchIndex) {
            0 -> {
                val holder = module as ScreenModule
                // The creator mode and wrapper code follow the index: ServiceWrapper gets index
                // plus 19 for 0 to 9 (0 gives 19, 9 gives 28), while the ServiceCreator mode runs
                // 1 to 6 for indexes 0 to 5, then 7 for index 7 and 8 for index 9, since indexes 6
                // and 8 use their own factories.
                val provider = ServiceWrapper(ServiceCreator(holder,
                    databaseProvider.get() as AppDatabase,
                    dataProvider.get() as AWSAppSyncClient,
                    clientProvider.get() as Retrofit, 1),
                    19)
                // The repository is looked up for holder.owner, not holder.fragment; indexes 6 and
                // 8 use the fragment instead.
                val repository = ServiceLocator.forFragment(holder.owner,
                    provider).obtain(PageRepository::class.java)
                ComponentRegistry.requireProvided(repository)
                return repository
            }
            1 -> {
                val holder = module as ListModule
                val provider = ServiceWrapper(ServiceCreator(holder,
                    databaseProvider.get() as AppDatabase,
                    dataProvider.get() as AWSAppSyncClient,
                    clientProvider.get() as Retrofit, 2),
                    20)
                val repository = ServiceLocator.forFragment(holder.owner,
                    provider).obtain(ListRepository::class.java)
                ComponentRegistry.requireProvided(repository)
                return repository
            }
            2 -> {
                val holder = module as DetailModule
                val provider = ServiceWrapper(ServiceCreator(holder,
                    databaseProvider.get() as AppDatabase,
                    dataProvider.get() as AWSAppSyncClient,
                    clientProvider.get() as Retrofit, 3),
                    21)
                val repository = ServiceLocator.forFragment(holder.owner,
                    provider).obtain(DetailRepository::class.java)
                ComponentRegistry.requireProvided(repository)
                return repository
            }
            3 -> {
                val holder = module as CartModule
                val provider = ServiceWrapper(ServiceCreator(holder,
                    databaseProvider.get() as AppDatabase,
                    dataProvider.get() as AWSAppSyncClient,
                    clientProvider.get() as Retrofit, 4),
                    22)
                val repository = ServiceLocator.forFragment(holder.owner,
                    provider).obtain(CartRepository::class.java)
                ComponentRegistry.requireProvided(repository)
                return repository
            }
            4 -> {
                val holder = module as CheckoutModule
                val provider = ServiceWrapper(ServiceCreator(holder,
                    databaseProvider.get() as AppDatabase,
                    dataProvider.get() as AWSAppSyncClient,
                    clientProvider.get() as Retrofit, 5),
                    23)
                val repository = ServiceLocator.forFragment(holder.owner,
                    provider).obtain(CheckoutRepository::class.java)
                ComponentRegistry.requireProvided(repository)
                return repository
            }
            5 -> {
                val holder = module as OrderModule
                val provider = ServiceWrapper(ServiceCreator(holder,
                    databaseProvider.get() as AppDatabase,
                    dataProvider.get() as AWSAppSyncClient,
                    clientProvider.get() as Retrofit, 6),
                    24)
                val repository = ServiceLocator.forFragment(holder.owner,
                    provider).obtain(OrderRepository::class.java)
                ComponentRegistry.requireProvided(repository)
                return repository
            }
            6 -> {
                val holder = module as AttributeModule
                val factory = AttributeFactory(holder,
                    databaseProvider.get() as AppDatabase,
                    dataProvider.get() as AWSAppSyncClient,
                    clientProvider.get() as Retrofit,
                    // any fragment other than the holder type must be an AttributeListFragment
                    if (holder.fragment is AttributeListFragmentHolder) {
                        WoocommerceClientFactory.createClient()
                    } else {
                        // The cast's result is discarded; its only effect is a ClassCastException
                        // before createClient when the fragment has neither type, and otherwise
                        // both branches yield the same kind of client.
                        holder.fragment as AttributeListFragment
                        WoocommerceClientFactory.createClient()
                    })
                val provider = ServiceWrapper(factory,
                    25)
                // Unlike indexes 0 to 5, 7 and 9, this repository is scoped to holder.fragment.
                val repository = ServiceLocator.forFragment(holder.fragment,
                    provider).obtain(AttributeRepository::class.java)
                ComponentRegistry.requireProvided(repository)
                return repository
            }
            7 -> {
                val holder = module as ShippingModule
                val provider = ServiceWrapper(ServiceCreator(holder,
                    databaseProvider.get() as AppDatabase,
                    dataProvider.get() as AWSAppSyncClient,
                    clientProvider.get() as Retrofit, 7),
                    26)
                val repository = ServiceLocator.forFragment(holder.owner,
                    provider).obtain(ShippingRepository::class.java)
                ComponentRegistry.requireProvided(repository)
                return repository
            }
            8 -> {
                val holder = module as AddressModule
                // The three providers are resolved up front, before the fragment type check, so
                // their get() calls happen even when the cast below throws.
                val database = databaseProvider.get() as AppDatabase
                val client = dataProvider.get() as AWSAppSyncClient
                val retrofit = clientProvider.get() as Retrofit
                // AddressFactory receives this Ref container itself rather than the Woocommerce
                // client, and element is assigned before the factory is built, so the ref is
                // already filled when the factory is constructed.
                val woocommerceRef = Ref.ObjectRef<Woocommerce>()
                // any fragment other than the holder type must be a WCAddAddressFragment
                woocommerceRef.element = if (holder.fragment is AddressListFragmentHolder) {
                    WoocommerceClientFactory.createClient()
                } else {
                    holder.fragment as WCAddAddressFragment
                    WoocommerceClientFactory.createClient()
                }
                val factory = AddressFactory(holder,
                    database,
                    client,
                    retrofit,
                    woocommerceRef)
                val provider = ServiceWrapper(factory,
                    27)
                val repository = ServiceLocator.forFragment(holder.fragment,
                    provider).obtain(AddressRepository::class.java)
                ComponentRegistry.requireProvided(repository)
                return repository
            }
            9 -> {
                val holder = module as PaymentModule
                val provider = ServiceWrapper(ServiceCreator(holder,
                    databaseProvider.get() as AppDatabase,
                    dataProvider.get() as AWSAppSyncClient,
                    clientProvider.get() as Retrofit, 8),
                    28)
                val repository = ServiceLocator.forFragment(holder.owner,
                    provider).obtain(PaymentRepository::class.java)
                ComponentRegistry.requireProvided(repository)
                return repository
            }
            10 -> {
                // Index 10 builds from RepositoryModule.
                return createRepository()
            }
            11 -> {
                val holder = module as ReviewModule
                // Index 11 builds its own path with mode 1 and ClientCallFactory code 9 instead of
                // calling createRepository, and reads a ReviewModule, not a ReviewModuleHolder.
                val factory = walletRepositoryFactory(databaseProvider.get() as AppDatabase,
                    dataProvider.get() as ConnectionData,
                    clientProvider.get() as AWSAppSyncClient,
                    1)
                val provider = ClientCallFactory(factory,
                    9)
                // forOwner is used here where the other wallet paths use forFragment, and the
                // result is a ReviewRepository, not a PaymentFormViewModel.
                val repository = ServiceLocator.forOwner(holder.owner,
                    provider).obtain(ReviewRepository::class.java)
                ComponentRegistry.requireProvided(repository)
                return repository
            }
            12 -> {
                // createRepository treats every index except 10 alike, so this builds from
                // ReviewModuleHolder with walletRepositoryFactory mode 2.
                return createRepository()
            }
            else -> {
                // Reached for every switchIndex outside 0 to 12, including negatives; unlike the
                // other branches it returns the AppSync client itself, built by NetworkModule from
                // a Context, an OkHttpClient and a ClientConfig.
                val networkModule = module as NetworkModule
                val client = networkModule.provideAppSyncClient(databaseProvider.get() as Context,
                    dataProvider.get() as OkHttpClient,
                    clientProvider.get() as ClientConfig)
                ComponentRegistry.requireProvided(client)
                return client
            }
        }
    }

}
