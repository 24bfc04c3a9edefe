/*
 * Wraps the platform URL span so that each click first checks the owning `HtmlTagHandler`'s
 * current span holder. The link opens only through `super.onClick`.
 */
package com.sylarel.chatbot.htmleditor;

import android.text.style.URLSpan;
import android.view.View;

import com.sylarel.chatbot.activity.ChatBotActivity;

import unnamed.MultiTaskHandler;
import unnamed.TextViewHolder;
import unnamed.SpanHolder;

/** A link of the chat bot's HTML that opens only while its handler has a span holder. */
class GuardedUrlSpan extends URLSpan {
    /**
     * The holder is read from this handler at click time, not at construction, so a holder the
     * handler sets later still lets the link open.
     */
    public final HtmlTagHandler owner;

    public GuardedUrlSpan(HtmlTagHandler owner, String url, String label) {
        super(url);
        this.owner = owner;
    }

    @Override
    public final void onClick(View widget) {
        SpanHolder holder = owner.spanHolder;
        if (holder != null) {
            // Both casts assume the holder's view is an `HtmlTextView` and that its
            // `textViewHolder` is a `MultiTaskHandler`; anything else throws `ClassCastException`
            // before the link opens.
            TextViewHolder textView = ((HtmlTextView) holder.view).textViewHolder;
            switch (((MultiTaskHandler) textView).type) {
                case 7:
                    {
                        String value = ChatBotActivity.botMessage;
                        break;
                    }
                default:
                    break;
            }
            super.onClick(widget);
        }
    }
}
