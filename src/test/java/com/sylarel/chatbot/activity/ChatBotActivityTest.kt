/*
 * Robolectric tests that open chat bot pages of the shipped manifest the way a page tap does. They
 * check the bot text's link, the PDF attachment that opens without a storage permission request,
 * and the image attachment shown in WebViewActivity. One test installs a span whose measuring
 * throws, to check that HtmlTextView still lays out the text by inserting a space before the span.
 */
package com.sylarel.chatbot.activity

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.app.heartsandhands.R
import com.sylarel.chatbot.htmleditor.HtmlTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PageLauncher

@RunWith(RobolectricTestRunner::class)
class ChatBotActivityTest {
    /** The chat bot page [page] of the shipped manifest, opened from the launcher as a page tap does. */
    private fun screen(page: String): ChatBotActivity =
        Robolectric.buildActivity(ChatBotActivity::class.java, shadowOf(PageLauncher.open(page)).nextStartedActivity).setup().get()

    /**
     * single() fails unless the text holds exactly one URLSpan.
     */
    private fun HtmlTextView.link() = (text as Spanned).getSpans(0, text.length, URLSpan::class.java).single()

    @Test
    fun theChatBotPageOpensItsLinkAndItsAttachmentWithoutAskingForStorage() {
        val page = screen("2015_1")
        val botText = page.findViewById<HtmlTextView>(R.id.botText)!!
        botText.link().onClick(botText)
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://docs.example/guide", opened.dataString)

        page.findViewById<View>(R.id.attachment)!!.performClick()
        assertNull(shadowOf(page).lastRequestedPermission)
        // The viewer intent travels wrapped in EXTRA_INTENT, as a chooser intent carries it, and
        // holds the PDF type and URL.
        val viewer = shadowOf(page).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", viewer.type)
        assertEquals("https://files.example/guide.pdf", viewer.dataString)
    }

    /** Once armed, measuring throws unless a space stands before the span, as spans did on some platforms. */
    private class NeedsSpaceBefore : ReplacementSpan() {
        /**
         * Starts unarmed, so measuring while the text is set succeeds, and only later measuring
         * can throw.
         */
        var armed = false

        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            // With "abxcd" and the span at 2, the character before it is b, so an armed span
            // throws. After a space is inserted at 2, the span starts at 3 and follows a space.
            if (armed && (start == 0 || text[start - 1] != ' ')) throw IndexOutOfBoundsException()
            return 10
        }

        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {}
    }

    @Test
    fun spannedTextStaysLaidOutWhereMeasuringThrows() {
        val botText = screen("2015_1").findViewById<HtmlTextView>(R.id.botText)!!
        val span = NeedsSpaceBefore()
        botText.text = SpannableString("abxcd").apply { setSpan(span, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // Armed only after the text is set, so the failure happens during measure.
        span.armed = true
        botText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // The text gains one space before the span, and the span's start moves from 2 to 3.
        assertEquals("ab xcd", botText.text.toString())
        assertEquals(3, (botText.text as Spanned).getSpanStart(span))
    }

    /** An image attachment opens in the web viewer, which shows it by its type. */
    @Test
    fun anImageAttachmentOpensInTheWebViewByItsType() {
        val image = screen("2015_2")
        image.findViewById<View>(R.id.attachment)!!.performClick()
        val web = shadowOf(image).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, web).setup().get()
        assertEquals("Kitchen", page.title)
        // The WebView is taken as the first child of the content view.
        val webView = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        // The image is loaded as an img tag built from its URL rather than by loading the URL
        // itself.
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.startsWith("<img src=\"https://files.example/kitchen.png\""))
    }
}
