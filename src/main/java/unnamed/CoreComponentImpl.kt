package unnamed

import androidx.room.Room
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.app.heartsandhands.R
import com.brivenia.core.database.country.CountryDatabase
import com.brivenia.core.database.roomdatabase.AppDatabase
import com.brivenia.core.di.CoreComponent
import com.brivenia.core.di.modules.ContextModule

/** The app's component: each object is made once, when first asked for. */
class CoreComponentImpl private constructor(module: ContextModule) : CoreComponent {
    private val context = module.context

    private val appDatabase by lazy { Room.databaseBuilder(context, AppDatabase::class.java, "core_database").build() }

    private val countryDatabase by lazy { Room.databaseBuilder(context, CountryDatabase::class.java, "country_database").build() }

    private val appSyncClient by lazy {
        AWSAppSyncClient.builder().context(context)
            .serverUrl(ClientConfig(context).getSetting("appsync_url", R.string.appsync_url)).build()
    }

    override fun provideAppDatabase(): AppDatabase = appDatabase

    override fun provideCountryDatabase(): CountryDatabase = countryDatabase

    override fun provideAWSAppSyncClient(): AWSAppSyncClient = appSyncClient

    class Builder {
        private var contextModule: ContextModule? = null

        fun contextModule(contextModule: ContextModule) = apply { this.contextModule = contextModule }

        fun build(): CoreComponent = CoreComponentImpl(checkNotNull(contextModule) { "ContextModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
