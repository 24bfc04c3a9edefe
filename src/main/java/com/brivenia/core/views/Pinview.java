package com.brivenia.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of digit boxes where a one-time code is typed. */
public class Pinview extends LinearLayout {

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
