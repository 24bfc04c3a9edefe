/*
 * Hands out the app's shared objects. The main database, the country database and the AppSync
 * client each sit behind a lazy property, so none is built until its provide method is first
 * called, and later calls get the same instance. Builder must receive a ContextModule before
 * build.
 */
package unnamed

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.brivenia.core.database.country.CountryDatabase
import com.brivenia.core.database.roomdatabase.AppDatabase
import com.brivenia.core.di.CoreComponent
import com.brivenia.core.di.modules.ContextModule
import com.brivenia.core.di.modules.NetworkModule
import java.util.Locale

/** The app's component: each object is made once, when first asked for. */
class CoreComponentImpl private constructor(module: ContextModule) : CoreComponent {
    private val context = module.context

    private val appDatabase by lazy { Room.databaseBuilder(context, AppDatabase::class.java, "core_database").build() }

    /** Created holding each ISO country with its English name, from the machine's locale data. */
    private val countryDatabase by lazy {
        // onCreate runs only when the database file is first created, so the countries are
        // inserted once; for example, "FR" is stored with "France".
        Room.databaseBuilder(context, CountryDatabase::class.java, "country_database").addCallback(object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) = Locale.getISOCountries().forEach {
                db.execSQL("INSERT INTO Country (countryCode, countryName) VALUES (?, ?)", arrayOf(it, Locale("", it).getDisplayCountry(Locale.ENGLISH)))
            }
        }).build()
    }

    private val appSyncClient by lazy {
        // Builds its own OkHttpClient for this client, with the saved settings read through
        // ClientConfig.
        NetworkModule().run { provideAppSyncClient(context, provideOkHttpClient(), ClientConfig(context)) }
    }

    override fun provideAppDatabase(): AppDatabase = appDatabase

    override fun provideCountryDatabase(): CountryDatabase = countryDatabase

    override fun provideAWSAppSyncClient(): AWSAppSyncClient = appSyncClient

    class Builder {
        private var contextModule: ContextModule? = null

        fun contextModule(contextModule: ContextModule) = apply { this.contextModule = contextModule }

        /**
         * Without a ContextModule, checkNotNull throws IllegalStateException with this message.
         */
        fun build(): CoreComponent = CoreComponentImpl(checkNotNull(contextModule) { "ContextModule must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
