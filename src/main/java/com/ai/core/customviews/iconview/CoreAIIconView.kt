package com.ai.core.customviews.iconview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Shows one icon of the app's icon font, named by its icon code, in its colour. */
class CoreAIIconView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
