package com.sylarel.chatbot.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Shows an attachment: the page at the "path" extra, titled by "titleName"; an image, video or audio "type" in a page of its own. */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("titleName")
        val path = intent.getStringExtra("path") ?: "about:blank"
        val tag = mapOf("image" to "img", "video" to "video", "audio" to "audio")[intent.getStringExtra("type")?.substringBefore('/')]
        setContentView(WebView(this).apply {
            if (tag == null) loadUrl(path)
            else loadDataWithBaseURL(null, "<$tag src=\"$path\" controls style=\"max-width:100%\"></$tag>", "text/html", "UTF-8", null)
        })
    }
}
