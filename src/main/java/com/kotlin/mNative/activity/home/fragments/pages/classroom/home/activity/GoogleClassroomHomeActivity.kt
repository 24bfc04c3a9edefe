package com.kotlin.mNative.activity.home.fragments.pages.classroom.home.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import com.google.gson.Gson
import com.kotlin.mNative.activity.home.fragments.pages.classroom.bridgecodes.GCPageResponse
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.coursework.model.GCMaterialsItem
import com.kotlin.mNative.activity.home.fragments.pages.classroom.network.GCRetrofitApi
import unnamed.ClassroomActivityCallback
import unnamed.ClassroomNavigationAdapter
import unnamed.ClassroomNavigationLambda
import unnamed.ClassroomNavigationPresenter
import unnamed.ClassroomState
import unnamed.outsideJsonApi

/**
 * The Google Classroom page: its navigation rows (the page settings' "navigation", extra "pageResponse")
 * under the screen shown, and the chosen course; the classroom API (at `classroom_api_url`) with the
 * user's token (extra "accessToken").
 */
class GoogleClassroomHomeActivity : AppCompatActivity() {
    val classroomViewModel = MutableLiveData(ClassroomState())
    private val settings by lazy { Gson().fromJson(intent.getStringExtra("pageResponse") ?: "{}", GCPageResponse::class.java) }
    val accessToken: String? get() = intent.getStringExtra("accessToken")
    val classroomApi: GCRetrofitApi by lazy {
        outsideJsonApi(this, "https://classroom.googleapis.com/", "classroom_api_url", R.string.classroom_api_url).create(GCRetrofitApi::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigation = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ClassroomNavigationAdapter(settings.navigation.orEmpty(),
                ClassroomNavigationPresenter(ClassroomActivityCallback(this@GoogleClassroomHomeActivity)))
        }
        setContentView(navigation)
        // The navigation shows while no screen is open over it.
        supportFragmentManager.addOnBackStackChangedListener { navigation.isVisible = supportFragmentManager.backStackEntryCount == 0 }
    }

    fun getPageSettings() = settings

    /** Shows [fragment] in place of the navigation or the screen shown, which it hides; back returns to it. */
    fun openFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.lastOrNull { it.id == android.R.id.content }?.let { transaction.hide(it) }
        transaction.add(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    fun executeNavigation(navigation: ClassroomNavigationLambda) = navigation()

    /** Opens the material's link in the app that shows it. */
    fun openMaterial(item: GCMaterialsItem) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.alternateLink)))
    }

    fun showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
