package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/** The lifecycle of the whole app, which app-wide observers join. */
class AppLifecycleOwner private constructor() : LifecycleOwner {
    val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    companion object {
        @JvmStatic
        val instance = AppLifecycleOwner()
    }
}
