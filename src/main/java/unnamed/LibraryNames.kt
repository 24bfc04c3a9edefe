package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// The app's names for the library classes it uses.
typealias AppLifecycleObserver = androidx.lifecycle.LifecycleEventObserver
typealias BindingLifecycleOwner = LifecycleOwner
typealias CoroutineDispatchers = kotlinx.coroutines.Dispatchers
typealias EventBus = org.greenrobot.eventbus.EventBus
typealias Subscribe = org.greenrobot.eventbus.Subscribe
typealias EmptySubscriber = io.reactivex.internal.observers.EmptyCompletableObserver
typealias FetchPolicy = com.apollographql.apollo.fetcher.ApolloResponseFetchers
typealias ActivityLauncher = androidx.core.content.ContextCompat
typealias DependencyFactory<T> = dagger.internal.Factory<T>
typealias ObjectProvider<T> = javax.inject.Provider<T>

/** A LiveData that anyone may set. */
open class AppointmentResponseLiveData<T> : androidx.lifecycle.MutableLiveData<T>()

/** The lifecycle of the whole app, which app-wide observers join. */
class AppInitializer private constructor() : LifecycleOwner {
    val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    companion object {
        @JvmStatic
        val instance = AppInitializer()
    }
}

/** Starts coroutines: [launch] with a null start starts at once. */
object IconStyler {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ) = scope.launch(context, start ?: CoroutineStart.DEFAULT, block)
}
typealias ImageOptions = com.bumptech.glide.request.RequestOptions
typealias ImageRequest = com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable>
