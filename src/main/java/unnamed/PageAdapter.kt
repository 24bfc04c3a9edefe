/*
 * Shows a text page as a RecyclerView list where each TextPageItem row renders its HTML summary in
 * two WebViews, a top and a bottom layout, plus a media view chosen by file type: image, YouTube
 * thumbnail, Vimeo iframe, video placeholder or custom video thumbnail. TextPageFragment parses
 * the page JSON from its arguments, gives the whole TextPageResponse to the adapter for page-wide
 * style, colours and row count, and submits the same entry list for the per-row items. Every bind
 * reads textPageResponse, so it must be set before the list is submitted.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.kotlin.mNative.activity.home.fragments.pages.textPage.model.TextPageItem
import com.kotlin.mNative.activity.home.fragments.pages.textPage.model.response.TextPageResponse
import com.brivenia.core.globalmodel.BaseData
import java.util.regex.Pattern

class PageAdapter(private val callback : CheckChangeListener,val baseData: BaseData): BaseListAdapter<TextPageItem, RecyclerView.ViewHolder>(DIFF_CALLBACK, 3) {
     /**
      * Page-wide data read on every bind for layout style, icon colours and media fields; while it
      * is null, getItemCount returns 0 and no rows show.
      */
     var textPageResponse: TextPageResponse? = null
     var hasLoaded = false
     var webView: WebView? = null
    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(23)

    }

    init {
        // getItemId supplies the stable ids, so RecyclerView can match rows across data changes by
        // id instead of by position.
        setHasStableIds(true)
    }



    /**
     * Runs on every bind, so these settings and both clients are applied again each time a row is
     * bound, including on recycled views.
     */
    @SuppressLint( "RequiresFeature", "ClickableViewAccessibility")
    private fun configureWebView(view: WebView) {
        // Third-party cookies are enabled for this WebView only, since the setting is per view.
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
        view.settings.setJavaScriptEnabled(true)
        view.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        view.settings.setLoadWithOverviewMode(true)
        view.settings.setDomStorageEnabled(true)
        // LOAD_NO_CACHE makes every load skip the HTTP cache and fetch from the network.
        view.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        // With built-in zoom on and display zoom controls off below, pinch zoom works but no
        // on-screen zoom buttons appear.
        view.settings.setBuiltInZoomControls(true)
        view.settings.setDisplayZoomControls(false)
        view.settings.setLoadsImagesAutomatically(true)
        view.settings.setAllowFileAccess(true)
        view.settings.setSaveFormData(true)
        view.settings.setPluginState(WebSettings.PluginState.ON)
        view.settings.setMediaPlaybackRequiresUserGesture(false)
        view.settings.setAllowUniversalAccessFromFileURLs(false)
        view.settings.setUseWideViewPort(true)
        // Because mixed content is never allowed, an HTTPS page cannot load HTTP subresources.
        view.settings.mixedContentMode = (WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        view.settings.databaseEnabled = (true)
        view.webViewClient = PageWebViewClient(
            this,
            view,
            view.context
        )
        view.webChromeClient = WebChromeClient()

        view.settings.setSupportMultipleWindows(true)
        view.settings.userAgentString = view.settings.userAgentString + "[" + "MyView" + "]"
        // Focus is requested on the view so it can receive the key events handled by the listener
        // set at the end.
        view.clearHistory()
        view.requestFocus()
        view.requestFocusFromTouch()
        view.requestFocus(View.FOCUS_DOWN)
        view.setOnKeyListener(PageKeyListener(view, 0))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row inflates text_page_item, whatever the viewType, and PageViewHolder keeps the
        // binding for onBindViewHolder.
        val binding = DataBindingUtil.inflate<PageItemBinding>(LayoutInflater.from(parent.context), R.layout.text_page_item, parent, false)
        return PageViewHolder(this, binding)
    }

    override fun getItemCount(): Int {
        // The count comes from textPageResponse, while getItem reads the submitted list;
        // TextPageFragment fills both from the same textpageList.
        return textPageResponse?.textpageList?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // The id is derived from the item's string form rather than its position; a position out
        // of range passes null to stableId.
        return textPageResponse?.textpageList?.getOrNull(position)?.toString().stableId()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PageViewHolder).let {
            // getItem reads the submitted list, but the media branch below reads
            // textPageResponse.textpageList at holder.adapterPosition.
            val item = getItem(position)
            val binding = it.binding

            item?.let {
                // A null summary becomes an empty string, so both WebViews still get something to
                // load.
                val unescapedContent = it.summary ?: ""
                val apifyId = binding.root.context.coreComponent().provideManifestData().appData.appId

                // Responsive layout tweaks are injected only for one specific app
                val content = if (apifyId == "YOUR_APP_ID"){
                    // If the HTML has a literal "<head>", the meta tags and CSS go right after it;
                    // otherwise, if it has a bare "<html>", a whole head block follows that tag;
                    // with neither, the content stays unchanged. Matching is exact, so "<head
                    // lang=\"en\">" or "<HTML>" are not found.
                    if (unescapedContent.contains("<head>")){
                        unescapedContent.replace("<head>","<head>\n" +
                                "                            <meta charset=\"UTF-8\">\n" +
                                "                            <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"> <!-- Ensures responsive scaling -->\n" +
                                "                            <style>\n" +
                                "                                body, html {\n" +
                                "                                    margin: 0;\n" +
                                "                                    padding: 0;\n" +
                                "                                    overflow-x: hidden; /* Disable horizontal scrolling */\n" +
                                "                                }\n" +
                                "                                pre {\n" +
                                "                                    white-space: pre-wrap; /* Enable wrapping for preformatted text */\n" +
                                "                                    word-break: break-word; /* Prevent long words from overflowing */\n" +
                                "                                    margin: 0;\n" +
                                "                                    padding: 10px; /* Add padding for better readability */\n" +
                                "                                }\n" +
                                "                            </style>")
                    }else if (unescapedContent.contains("<html>")) {
                    // String.replace changes every occurrence, so a document with two "<html>"
                    // tags would get two injected head blocks.
                    unescapedContent.replace("<html>","""
                              <html >
                              <head>
                            <meta charset="UTF-8">
                            <meta name="viewport" content="width=device-width, initial-scale=1.0"> <!-- Ensures responsive scaling -->
                            <style>
                                body, html {
                                    margin: 0;
                                    padding: 0;
                                    overflow-x: hidden; /* Disable horizontal scrolling */
                                }
                                pre {
                                    white-space: pre-wrap; /* Enable wrapping for preformatted text */
                                    word-break: break-word; /* Prevent long words from overflowing */
                                    margin: 0;
                                    padding: 10px; /* Add padding for better readability */
                                }
                            </style>
                              </head>
                            """.trimIndent())
                    } else unescapedContent

                }else unescapedContent


                // Only the exact string "top" selects the top layout; a null or any other value
                // shows the bottom container.
                val isTopStyle = textPageResponse?.textPageStyle == "top"
                val topContainer = binding.topContainer
                val bottomContainer = binding.bottomContainer

                val tvParagraphTop = binding.tvParagraphTop

                val tvParagraph = binding.tvParagraph
                // Each branch shows one container and hides the other.
                if (isTopStyle) {
                    bottomContainer.visibility = View.GONE
                    topContainer.visibility = View.VISIBLE
                    configureWebView(tvParagraph)
                } else {
                    configureWebView(tvParagraphTop)
                    bottomContainer.visibility = View.VISIBLE
                    topContainer.visibility = View.GONE
                }
                binding.fileType = it.fileType
                // If the page has no style data, the icon background falls back to white and the
                // icon colour to black.
                binding.iconBgColor =
                    textPageResponse?.styleAndNavigation?.iconBgColor ?: "#ffffff"
                binding.share = it.share ?: 0
                binding.iconColor =textPageResponse?.styleAndNavigation?.iconColor ?: "#000000"
                binding.customVideoThumb =
                    it.customVideoUrlThumbImage ?: ""
                // Both WebViews get the content and a JavaScript bridge named "Android" whichever
                // container is visible, each bridge with its own interface object.
                tvParagraphTop.settings.javaScriptEnabled = true
                tvParagraphTop.addJavascriptInterface(
                    TopJsInterface(this),
                    "Android"
                )
                tvParagraphTop.setBackgroundColor(Color.TRANSPARENT);

                // loadHtml receives the page-wide content style from styleAndNavigation together
                // with the row's possibly modified HTML.
                HtmlUtils.loadHtml(
                    tvParagraphTop,
                    content,
                    textPageResponse?.styleAndNavigation?.content
                )
                tvParagraph.settings.javaScriptEnabled = true
                tvParagraph.addJavascriptInterface(
                    BottomJsInterface(this),
                     "Android"
                )
                tvParagraph.setBackgroundColor(Color.TRANSPARENT);
                HtmlUtils.loadHtml(
                    tvParagraph,
                     content,
                    textPageResponse?.styleAndNavigation?.content
                )
                // Only the "video" branch uses this placeholder, and the options are empty
                // defaults shared by every Glide request below.
                val placeholder = R.drawable.play_transparent2x1
                val options = RequestOptions()
                // The media type is looked up at holder.adapterPosition; if that position is
                // NO_POSITION (-1), getOrNull returns null and, as with any unknown type, no media
                // view is loaded.
                when (textPageResponse?.textpageList?.getOrNull(holder.adapterPosition)?.fileType) {
                    "image" -> {
                      val   imageView: ImageView =
                            if (textPageResponse?.textPageStyle == "top") binding.imageTop else binding.imageBottom
                        val image = textPageResponse?.textpageList?.getOrNull(holder.adapterPosition)?.image
                        Glide.with(imageView.context).load(image).apply(options).into(imageView)
                    }

                    "youtube" -> {
                        val imageView: ImageView =
                            if (textPageResponse?.textPageStyle == "top") binding.youtubeThumbTop else binding.youtubeThumbBottom
                        // The white-tinted play icon is loaded first; the thumbnail request below
                        // targets the same ImageView, so Glide replaces this request with that
                        // one.
                        val playIcon = ContextCompat.getDrawable(imageView.context,R.drawable.play_transparent2x1)
                            ?.also { icon -> icon.tint(color = "#ffffff".toColorInt()) }
                        Glide.with(imageView.context).load(playIcon).apply(options).into(imageView)
                        val videoUrl = textPageResponse?.textpageList?.getOrNull(holder.adapterPosition)?.videoUrl
                        // Pull the video id out of the URL to load its thumbnail
                        var videoId: String? = null
                        if (videoUrl != null) {
                            val matcher = Pattern.compile(
                                "^https?://.*(?:youtu.be/|v/|u/\\w/|embed/|watch\\?v=)([^#&?]*).*$",
                                Pattern.CASE_INSENSITIVE
                            ).matcher(videoUrl)
                            if (matcher.matches()) {
                                try {
                                    videoId = matcher.group(1) ?: ""
                                } catch (e: Exception) {
                                    logError("Matcher error", e.message)
                                }
                            }
                        }
                        // The thumbnail URL points at the 0.jpg image for the extracted id and is
                        // center-cropped into the view.
                        val thumbnailRequest = Glide.with(imageView.context)
                            .load("https://img.youtube.com/vi/$videoId/0.jpg")
                            .apply(options).centerCrop()
                        thumbnailRequest.into(DrawableImageViewTarget(imageView))
                    }

                    "vimeo" -> {
                        val tvIframe :WebView= if (textPageResponse?.textPageStyle == "top") binding.vimeoTop else binding.vimeoBottom
                        try {
                          // The row's videoUrl is inserted unescaped as the iframe src, inside a
                          // div with centred text.
                          val iframe =
                                "<div style=\"text-align:center;\" position:\"relative;\"  width:\"350%\"><html><body><br>" +
                                        "<iframe style=\"margin:auto;\" width:\"350%\" height:\"350%\" position:\"absolute;\"  " +
                                        "src=\"" + textPageResponse?.textpageList?.getOrNull(holder.adapterPosition)?.videoUrl+"\" " +
                                        "frameborder=\"0\" allowfullscreen></iframe>" +
                                        "</body></html></div>"

                            // A plain WebViewClient keeps navigation inside this WebView, and the
                            // surrounding try/catch logs failures instead of aborting the bind.
                            tvIframe.webViewClient = WebViewClient()
                            tvIframe.settings.run {
                                javaScriptEnabled = true
                            }
                            tvIframe.loadData(iframe, "text/html", "utf-8")

                        } catch (e: Exception) {
                            logException(e.message, e)
                        }

                    }
                  "video" -> {
                      val preview : ImageView = if (textPageResponse?.textPageStyle == "top") binding.videoTop else binding.videoBottom

                      // Video rows show only the static placeholder drawable; no frame is taken
                      // from the video itself.
                      Glide.with(preview.context).load(placeholder).apply(options).into(preview)
                  }
                    "customvideourl"->{
                        val videoThumb : ImageView = if (textPageResponse?.textPageStyle == "top") binding.customVideoThumbTop else binding.customVideoThumbBottom


                        val customImage = textPageResponse?.textpageList?.getOrNull(holder.adapterPosition)?.customVideoUrlThumbImage ?:""
                        // A missing or empty custom thumbnail falls back to the play drawable
                        // tinted #00000000, whose alpha is zero, so the view holds a drawable but
                        // shows nothing.
                        if (customImage.isNotEmpty()){
                            Glide.with(videoThumb.context).load(customImage).apply(options).centerInside().into(videoThumb)
                        }else{
                            Glide.with(videoThumb.context).load(ContextCompat.getDrawable(videoThumb.context,R.drawable.play_transparent2x1)?.also { icon -> icon.tint(color = "#00000000".toColorInt()) }).apply(options).centerInside().into(videoThumb)
                        }
                    }
                    else -> {}
                }

            }?: run {
                // When getItem returns null, the binding variables are reset so a recycled row
                // does not keep the previous row's icon state.
                binding.fileType =  ""
                binding.iconBgColor = ""
                binding.share = 0
                binding.iconColor = ""

            }
        }
    }


}

/** The text page: its blocks (the page entry's textpageList, in its textPageStyle and styleAndNavigation) through [PageAdapter]. */
class TextPageFragment : PageFragment(), CheckChangeListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If page is null, the adapter gets an empty list and a null response, so getItemCount
        // returns 0.
        val page = fromJson(TextPageResponse::class.java, arguments?.getString(FormBuilderFragment.PAGE_JSON))
        val adapter = PageAdapter(this, manifestData)
        // textPageResponse is set before submitList so the first layout pass already has the row
        // count, styles and media data.
        adapter.textPageResponse = page
        adapter.submitList(pagedListOf(page?.textpageList.orEmpty()))
        return recyclerOf(this, adapter)
    }

    /** The text page's blocks have no check boxes. */
    override fun onCheckChanged(checkedItems: SparseArray<Boolean>?, position: Int, tag: String) = Unit
}
