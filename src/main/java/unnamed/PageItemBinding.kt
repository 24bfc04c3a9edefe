/*
 * Finds the text page block's views once, when the binding is built, and keeps five binding
 * variables. bindViews then sets, from those variables, which media views show and how the share
 * icon looks. The init block comes after every view and variable property, so invalidateAll runs
 * only once they all exist.
 */
package unnamed

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.app.heartsandhands.R

/**
 * Generated binding of layout text_page_item: a text page block whose media sits above its text (top
 * container) or below it (bottom container). Only the media view of the block's fileType shows; the share
 * icon shows when share is 1.
 */
class PageItemBinding(root: View) : ItemBinding(root) {
    val topContainer: View = view(R.id.top_container)
    val bottomContainer: View = view(R.id.bottom_container)
    val tvParagraphTop: WebView = view(R.id.tv_paragraph_top)
    val tvParagraph: WebView = view(R.id.tv_paragraph)
    val imageTop: ImageView = view(R.id.image_top)
    val imageBottom: ImageView = view(R.id.image_bottom)
    val youtubeThumbTop: ImageView = view(R.id.youtube_thumb_top)
    val youtubeThumbBottom: ImageView = view(R.id.youtube_thumb_bottom)
    val vimeoTop: WebView = view(R.id.vimeo_top)
    val vimeoBottom: WebView = view(R.id.vimeo_bottom)
    val videoTop: ImageView = view(R.id.video_top)
    val videoBottom: ImageView = view(R.id.video_bottom)
    val customVideoThumbTop: ImageView = view(R.id.custom_video_thumb_top)
    val customVideoThumbBottom: ImageView = view(R.id.custom_video_thumb_bottom)
    val shareIcon: TextView = view(R.id.share_icon)

    /**
     * Each variable starts null. With fileType null no key below matches, so bindViews hides all
     * ten media views.
     */
    var fileType by BindingVariable<String?>(null)
    var iconBgColor by BindingVariable<String?>(null)
    var share by BindingVariable<Int?>(null)
    var iconColor by BindingVariable<String?>(null)
    var customVideoThumb by BindingVariable<String?>(null)

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so every view
        // lookup and BindingVariable above is already set when invalidateAll is called.
        invalidateAll()
    }

    override fun bindViews() {
        // Each media type names a top and a bottom view, and both are shown only when fileType
        // equals the key exactly. For example, fileType "youtube" shows youtubeThumbTop and
        // youtubeThumbBottom and hides the other eight. The match is case-sensitive, so "YouTube"
        // hides all ten.
        mapOf(
            "image" to listOf(imageTop, imageBottom),
            "youtube" to listOf(youtubeThumbTop, youtubeThumbBottom),
            "vimeo" to listOf(vimeoTop, vimeoBottom),
            "video" to listOf(videoTop, videoBottom),
            "customvideourl" to listOf(customVideoThumbTop, customVideoThumbBottom)
        ).forEach { (type, views) ->
            views.forEach { it.visibility = if (type == fileType) View.VISIBLE else View.GONE }
        }
        // share is an Int, and only the value 1 shows the icon; null, 0 or any other number hides
        // it.
        shareIcon.visibility = if (share == 1) View.VISIBLE else View.GONE
        // When colorOf gives null, the icon keeps whatever background it had before.
        colorOf(iconBgColor)?.let { shareIcon.setBackgroundColor(it) }
        setTextColor(shareIcon, iconColor)
    }
}
