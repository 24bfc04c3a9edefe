/*
 * Renders an HTML string with legacy Html parsing, swaps its links for GuardedUrlSpans through
 * HtmlTagHandler, and makes them tappable with LinkMovementMethod.
 */
package com.sylarel.chatbot.htmleditor;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import unnamed.SpanHolder;
import unnamed.TextViewHolder;

/** Shows the chat bot's HTML; its links open when tapped while a textViewHolder is set. */
public class HtmlTextView extends JellyBeanSpanFixTextView {
    public TextViewHolder textViewHolder;

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        HtmlTagHandler handler = new HtmlTagHandler();
        // textViewHolder must be set before this call; otherwise the handler gets no span holder
        // and every link tap is ignored.
        if (textViewHolder != null) {
            handler.spanHolder = new SpanHolder(this);
        }
        setText(handler.handleLinks(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
