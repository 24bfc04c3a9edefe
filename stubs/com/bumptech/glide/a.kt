// Stands in for the app's shrunk name of Glide's entry point: hands on to the served Glide 4.12.0.
package com.bumptech.glide

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.manager.RequestManagerRetriever

class a private constructor(private val retriever: RequestManagerRetriever) {
    /** The request manager of [activity], as Glide.with(activity). */
    fun h(activity: FragmentActivity): RequestManager = retriever.get(activity)

    companion object {
        @JvmStatic
        fun b(context: Context) = a(Glide.get(context).requestManagerRetriever)
    }
}
