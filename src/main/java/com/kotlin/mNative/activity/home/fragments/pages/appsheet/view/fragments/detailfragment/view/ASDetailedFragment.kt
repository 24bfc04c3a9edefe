package com.kotlin.mNative.activity.home.fragments.pages.appsheet.view.fragments.detailfragment.view

import android.util.SparseIntArray
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * An Appsheet row's detail page: the rows it steps through (their unique ids as keys) and the one shown.
 * Only what the sheet actions read is here; the Appsheet pages are not part of this build yet.
 */
class ASDetailedFragment : Fragment() {
    var rowArray: SparseIntArray? = null
    var currentRowIndex = 0
    var requestModel: Any? = null
    val asDetailedFragmentVM by lazy { ViewModelProvider(this).get(ASDetailedViewModel::class.java) }
}

class ASDetailedViewModel : ViewModel() {
    /** The details of the rows with these ids, as the sheet's server gives them. */
    val details = MutableLiveData<Any?>()

    fun loadDetails(requestModel: Any?, ids: ArrayList<Int>): LiveData<Any?> = details
}
