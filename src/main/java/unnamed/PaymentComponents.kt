package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.amazonaws.amplify.generated.graphql.FoodCourtInputApiQuery
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.brivenia.core.di.CoreComponent
import java.util.function.Supplier

/** What the device's connection is reached through. */
class ConnectionData(val context: Context)

open class BaseRepository

/** The screen's activity, and what it provides. */
class ActivityModule(val activity: FragmentActivity) {
    fun provideConnectionData() = ConnectionData(activity.applicationContext)
}

private fun walletRepository(core: CoreComponent, module: ActivityModule) =
    WalletPaymentRepository(core.provideAppDatabase(), module.provideConnectionData(), core.provideAWSAppSyncClient())

interface PaymentGatewayListComponent {
    fun inject(fragment: PaymentGatewayListFragment)
}

/** The sheet's gateway list component: gives the list its repository. */
class DaggerPaymentGatewayListComponent private constructor(
    private val core: CoreComponent,
    private val module: ActivityModule
) : PaymentGatewayListComponent {
    override fun inject(fragment: PaymentGatewayListFragment) {
        fragment.gatewayListViewModel = walletRepository(core, module)
    }

    class Builder {
        private var core: CoreComponent? = null
        private var module: ActivityModule? = null

        fun coreComponent(core: CoreComponent) = apply { this.core = core }

        fun activityModule(module: ActivityModule) = apply { this.module = module }

        fun build(): PaymentGatewayListComponent = DaggerPaymentGatewayListComponent(
            ComponentRegistry.checkRequirement(CoreComponent::class.java, core),
            ComponentRegistry.checkRequirement(ActivityModule::class.java, module))
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/** The full-screen gateway list's component: [build] gives its repository provider. */
class ComponentBuilder {
    var coreComponent: CoreComponent? = null
    var activityModule: ActivityModule? = null

    fun build() = Dependencies(
        ComponentRegistry.checkRequirement(CoreComponent::class.java, coreComponent),
        ComponentRegistry.checkRequirement(ActivityModule::class.java, activityModule))

    class Dependencies(core: CoreComponent, module: ActivityModule) {
        val viewModelProvider = Supplier { walletRepository(core, module) }
    }
}

class RepositoryModule(val owner: Fragment)

class ViewModelComponentBuilder {
    lateinit var component: CoreComponent
    lateinit var repositoryModule: RepositoryModule
}

/** The web checkout's component: its [PaymentFormViewModel], kept by the fragment. */
class PaymentFormComponent(repositoryModule: RepositoryModule, core: CoreComponent, kind: Int) {
    val viewModelProvider = Supplier {
        RepositoryProvider(repositoryModule, javax.inject.Provider { core.provideAppDatabase() },
            javax.inject.Provider { ConnectionData(repositoryModule.owner.requireContext().applicationContext) },
            javax.inject.Provider { core.provideAWSAppSyncClient() }, 10).createRepository()
    }
}

/** The payment form of an order, as the server has it. */
class PaymentFormViewModel(val repository: WalletPaymentRepository) : ViewModel() {
    /** Asks the server for the order's payment status; the live data gets its reply (a [com.brivenia.core.commonpayments.model.CoreGatewayResponse]) or the failure's message. */
    fun fetchFormData(appId: String, pageName: String, orderId: String): androidx.lifecycle.MutableLiveData<Any?> {
        val liveData = androidx.lifecycle.MutableLiveData<Any?>()
        val query = FoodCourtInputApiQuery.builder().method("paymentStatus").appId(appId).pageName(pageName).orderId(orderId).build()
        repository.awsClient.query(query).responseFetcher(ApolloResponseFetchers.NETWORK_ONLY).enqueue(GatewayResponseCallback(liveData))
        return liveData
    }
}
