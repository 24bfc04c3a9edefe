package com.kotlin.mNative.activity.home.fragments.pages.appsheet.view.fragments.mainfragment.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.core.customviews.iconview.CoreAIIconView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brivenia.core.database.roomdatabase.AppDatabase
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.AppsheetIntentData
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.TableInfo
import unnamed.ActionBottomSheet
import unnamed.ActionHandler
import unnamed.ApiHolder
import unnamed.AppCallbacks
import unnamed.DataSourceFactory
import unnamed.FormBuilderFragment
import unnamed.FragmentActionHandler
import unnamed.FragmentUtils
import unnamed.JsonUtils
import unnamed.SheetRowsAdapter
import unnamed.getBaseData
import unnamed.googleApi
import unnamed.pageToken
import unnamed.pageField

/**
 * The Appsheet page: its table menu, the chosen table, its rows and its state. Only what the sheet actions call is here.
 */
class AppsheetMainFragment : Fragment() {
    val manifestData get() = getBaseData(requireContext())
    val appDatabase get() = FragmentUtils.coreComponent(this).provideAppDatabase()
    val handler: Handler? = Handler(Looper.getMainLooper())
    var selectedTableId = ""
    var isSheetLoaded = false
    var binding: AppsheetMainBinding? = null
    var sheetAdapter: SheetRowsAdapter? = null
    var isDeleteMode = false
    var tableInfo: TableInfo? = null
    val sheetRows = MutableLiveData<Any?>()
    private val sheets by lazy { ApiHolder(requireContext()) }
    private val google by lazy { googleApi(requireContext()) }

    /** The header's delete icon, which turns delete mode on and off, above the sheet's rows. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The page's data (its own manifest JSON) is kept by the application, where the sheet actions read it.
        (requireActivity().application as AppCallbacks).initializeAppsheetIntentData(
            JsonUtils.fromJson(AppsheetIntentData::class.java, arguments?.getString(FormBuilderFragment.PAGE_JSON)))
        val deleteIcon = CoreAIIconView(context)
        deleteIcon.setOnClickListener { ActionHandler(28, this, deleteIcon)(it) }
        val rows = RecyclerView(context)
        rows.layoutManager = LinearLayoutManager(context)
        val adapter = SheetRowsAdapter()
        sheetAdapter = adapter
        rows.adapter = adapter
        val empty = TextView(context)
        binding = AppsheetMainBinding(rows, empty)
        val menu = TextView(context)
        menu.text = manifestData.getStringOrDefault("tables", "Tables")
        menu.setOnClickListener { tableMenu().show(childFragmentManager, ActionBottomSheet::class.java.simpleName) }
        @Suppress("UNCHECKED_CAST")
        sheetRows.observe(this) {
            adapter.rows = it as List<List<String>>
            adapter.notifyDataSetChanged()
            isSheetLoaded = true
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(deleteIcon)
            addView(menu)
            addView(empty)
            addView(rows)
        }
    }

    /** The page shows whether it is in delete mode (its activated state). */
    fun refreshDeleteMode() {
        view?.isActivated = isDeleteMode
    }

    /** The header takes the app's header colour. */
    fun applyCollapsingBarSettings() {
        view?.setBackgroundColor(JsonUtils.parseColor(manifestData.appData.provideHeaderBackgroundColorAI()))
    }

    fun popBackStack(name: String?, flags: Int) = parentFragmentManager.popBackStack(name, flags)

    fun getAppsheetViewModel() = ViewModelProvider(this).get(AppsheetViewModel::class.java)

    fun handleTableInfo(tableInfo: TableInfo?) {
        this.tableInfo = tableInfo
        selectedTableId = tableInfo?.tableId ?: ""
    }

    /** Shows the chosen table's rows, read with the token of the page's refresh token; they come through [sheetRows]. */
    fun loadSheet(tableId: String) {
        selectedTableId = tableId
        binding?.setIsEmpty(false)
        sheets.loadSheet(tableInfo, google.pageToken(arguments), sheetRows)
    }

    /** The table menu: the page's "tables"; the one chosen reaches the page's [FragmentActionHandler.onSheetAction]. */
    fun tableMenu() = ActionBottomSheet().apply {
        actionListener = FragmentActionHandler(this@AppsheetMainFragment, 1)
        tables = this@AppsheetMainFragment.pageField<List<TableInfo>>("tables").orEmpty()
    }
}

/** The Appsheet page's views: its rows and the empty state, one shown at a time. */
class AppsheetMainBinding(val recyclerView: View, private val emptyView: View) {
    fun setIsEmpty(isEmpty: Boolean) {
        emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}

class AppsheetViewModel : ViewModel() {
    /** Forgets the sheet login of the app: the key it is kept under in the app's preferences. */
    fun removeLoggedUserInfo(appId: String, appDatabase: AppDatabase, context: Context?) {
        context?.getSharedPreferences("com.app_shared_pref_key", Context.MODE_PRIVATE)?.edit()?.remove("appsheet_user_$appId")?.apply()
    }
}
