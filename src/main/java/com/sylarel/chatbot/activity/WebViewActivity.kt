package com.sylarel.chatbot.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Shows an attachment: the page at the "path" extra, titled by "titleName". */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("titleName")
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("path") ?: "about:blank") })
    }
}
