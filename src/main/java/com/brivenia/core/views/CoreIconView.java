package com.brivenia.core.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Shows one glyph of an icon font, named by its icon code. */
public class CoreIconView extends AppCompatTextView {

    public CoreIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(String icon) {
        setText(icon);
    }
}
