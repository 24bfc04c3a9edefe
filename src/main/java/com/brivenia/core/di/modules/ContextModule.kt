package com.brivenia.core.di.modules

import android.content.Context

/** Hands the application context to the component. */
class ContextModule(val context: Context)
