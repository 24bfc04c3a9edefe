package com.sylarel.chatbot.htmleditor;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import unnamed.SpanHolder;

/** Makes the links of the chat bot's HTML into spans that open only while spanHolder is set. */
public class HtmlTagHandler {
    SpanHolder spanHolder;

    Spannable handleLinks(Spanned html) {
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new GuardedUrlSpan(this, link.getURL(), text.subSequence(start, end).toString()), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
