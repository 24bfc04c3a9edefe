package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

/** Is told when a page's or a list's check box changes. */
interface CheckChangeListener {
    fun onCheckChanged(checkedItems: android.util.SparseArray<Boolean>?, position: Int, tag: String)
}

class PageViewHolder(val adapter: PageAdapter, val binding: PageItemBinding) : RecyclerView.ViewHolder(binding.root)

/** Notes, once a page's HTML has loaded, that it has and in which view. */
class PageWebViewClient(val adapter: PageAdapter, val view: WebView, val context: Context) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        adapter.hasLoaded = true
        adapter.webView = view
    }
}

/** The back key goes back in the WebView's history while it has one; [kind] picks nothing here. */
class PageKeyListener(val view: WebView, kind: Int) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || !view.canGoBack()) return false
        if (event.action == KeyEvent.ACTION_UP) view.goBack()
        return true
    }
}

/** The bridge ("Android") that the scripts of a page's upper text reach. */
class TopJsInterface(val adapter: PageAdapter)

/** The bridge ("Android") that the scripts of a page's lower text reach. */
class BottomJsInterface(val adapter: PageAdapter)

object HtmlUtils {
    /** Shows the HTML in the view, its text in the content style: colour, size (px), font, alignment. */
    @JvmStatic
    fun loadHtml(view: WebView, html: String, content: List<String?>?) {
        val style = listOf("color", "font-size", "font-family", "text-align").zip(content.orEmpty())
            .filter { !it.second.isNullOrEmpty() }
            .joinToString("; ") { (name, value) -> if (name == "font-size") "$name: ${value}px" else "$name: $value" }
        view.loadDataWithBaseURL(null, "<style>body { $style }</style>$html", "text/html", "utf-8", null)
    }
}

/** A stable id for the item that this text describes. */
fun String?.stableId(): Long = (this ?: "").hashCode().toLong()

/** The application's component: manifest, user and the rest. */
fun Context.coreComponent() = applicationContext as AppCallbacks

/** Tints the drawable in [color]. */
fun Drawable.tint(color: Int) = DrawableCompat.setTint(mutate(), color)

fun logError(tag: String, message: String?) = Log.e(tag, message ?: "")

fun logException(message: String?, error: Exception) = Log.e("App", message ?: "", error)
