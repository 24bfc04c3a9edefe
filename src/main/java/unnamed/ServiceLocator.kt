package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.brivenia.core.globalmodel.BaseData

/** Finds the view models of a screen, and the app's texts. */
object ServiceLocator {
    @JvmStatic
    fun forFragment(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) = ViewModelProvider(owner, factory)

    @JvmStatic
    fun forOwner(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) = ViewModelProvider(owner, factory)

    @JvmStatic
    fun getLanguageText(baseData: BaseData, key: String, default: String) = baseData.getStringOrDefault(key, default)

    @JvmStatic
    fun translate(baseData: BaseData, key: String, default: String) = baseData.getStringOrDefault(key, default)
}

/** The view model of the given class, made by the provider's factory on first use. */
@Suppress("UNCHECKED_CAST")
fun ViewModelProvider.obtain(type: Class<*>): ViewModel = get(type as Class<ViewModel>)

/** [BaseData.getStringOrDefault] as the app's files call it. */
fun BaseData.getLanguageText(key: String, default: String) = getStringOrDefault(key, default)
