/*
 * Text view that recovers when the parent measure throws `IndexOutOfBoundsException`. For spanned
 * text, it adds spaces around spans one by one until a measure succeeds, then tries to remove each
 * added space again. If that fails, or the text has no spans, it falls back to plain text.
 */
package com.sylarel.chatbot.htmleditor;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.SpanFixResult;

public abstract class JellyBeanSpanFixTextView extends AppCompatTextView {
    public JellyBeanSpanFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IndexOutOfBoundsException e) {
            CharSequence original = getText();
            if (original instanceof Spanned) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(original);
                Object[] spans = ssb.getSpans(0, ssb.length(), Object.class);
                ArrayList<Object> startSpans = new ArrayList(spans.length);
                ArrayList<Object> endSpans = new ArrayList(spans.length);
                SpanFixResult fixResult = new SpanFixResult(null, null, false);
                int i = 0;
                int j = spans.length;
                // Insertions add up: if a measure still fails, the spaces already added stay and
                // the next span is padded too. The loop stops at the first successful measure.
                while (i < j) {
                    int spanStart;
                    int spanEnd;
                    Object span = spans[i];
                    spanStart = ssb.getSpanStart(span);
                    // A start space is needed when the span begins at index 0 or the character
                    // before it is not a space. For example, a span at index 3 of "see<a>" gets a
                    // space inserted at 3.
                    if (spanStart - 1 < 0 || spanStart - 1 >= ssb.length() || ssb.charAt(spanStart - 1) != ' ') {
                        ssb.insert(spanStart, " ");
                        startSpans.add(span);
                    }
                    spanEnd = ssb.getSpanEnd(span);
                    // The end check uses fresh positions after the start insertion. A span that
                    // ends at the end of the text always gets a trailing space, for example "see
                    // link" becomes "see link ".
                    if (spanEnd < 0 || spanEnd >= ssb.length() || ssb.charAt(spanEnd) != ' ') {
                        ssb.insert(spanEnd, " ");
                        endSpans.add(span);
                    }
                    try {
                        setText(ssb);
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                        fixResult = new SpanFixResult(startSpans, endSpans, true);
                        break;
                    } catch (IndexOutOfBoundsException e2) {
                        i++;
                    }
                }
                if (fixResult.applied) {
                    boolean adding;
                    for (Object span : fixResult.endSpans) {
                        int spanEnd = ssb.getSpanEnd(span);
                        // Removes the character just after the span, which is the space added
                        // earlier. If measuring then fails, the space is put back.
                        ssb.delete(spanEnd, spanEnd + 1);
                        try {
                            setText(ssb);
                            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                        } catch (IndexOutOfBoundsException e3) {
                            ssb.insert(spanEnd, " ");
                        }
                    }
                    // `adding` ends true when the last start space had to be restored, or when no
                    // start spaces were added. In both cases the current builder is set and
                    // measured once more.
                    adding = true;
                    Iterator it = fixResult.startSpans.iterator();
                    while (it.hasNext()) {
                        int spanStart = ssb.getSpanStart(it.next());
                        // Removes the space just before the span's start. A failed measure
                        // restores it at the same index.
                        ssb.delete(spanStart - 1, spanStart);
                        try {
                            setText(ssb);
                            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                            adding = false;
                        } catch (IndexOutOfBoundsException e4) {
                            ssb.insert(spanStart - 1, " ");
                            adding = true;
                        }
                    }
                    if (adding) {
                        setText(ssb);
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                    return;
                }
                // No padding let the measure succeed, so all spans are dropped by setting the text
                // as a plain String.
                setText(getText().toString());
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            setText(getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
