package unnamed

import android.view.View
import android.widget.PopupWindow
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.database.entitiy.core.CoreUserInfo
import com.brivenia.core.ui.popupmenu.CorePopupMenuItem
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.home.fragments.pages.classroom.bridgecodes.GCPageResponse
import com.kotlin.mNative.activity.home.fragments.pages.classroom.bridgecodes.GCStyle
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.classes.model.GCCoursesItem
import com.kotlin.mNative.activity.home.fragments.pages.db.model.DBResponseDataObject
import com.kotlin.mNative.activity.home.fragments.pages.db.model.DBStyleAndNavigation
import com.kotlin.mNative.activity.home.fragments.pages.textPage.model.TextPageItem
import com.kotlin.mNative.activity.home.fragments.pages.textPage.model.response.TextPageResponse
import com.brivenia.core.globalmodel.BaseData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ListAdaptersTest {
    private val app = RuntimeEnvironment.getApplication() as AppyApplication

    /** Shows the adapter's rows in a laid-out list; the holder of each position. */
    private fun <VH : RecyclerView.ViewHolder> show(adapter: RecyclerView.Adapter<VH>): List<VH> {
        val list = RecyclerView(app)
        list.layoutManager = LinearLayoutManager(app)
        list.adapter = adapter
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        ShadowLooper.idleMainLooper()
        @Suppress("UNCHECKED_CAST")
        return (0 until adapter.itemCount).map { list.findViewHolderForAdapterPosition(it) as VH }
    }

    @Test
    fun courseRowsShowTheCourseAndAskToOpenOrUnenrol() {
        val asked = mutableListOf<String>()
        val listener = object : CourseClickListener {
            override val fragment get() = CourseListFragment()
            override fun onClick(id: String?) { asked += "open $id" }
            override fun onUnenrolClick(id: String?, name: String, binding: GcCourseItemLayoutBinding) { asked += "unenrol $id '$name'" }
        }
        val adapter = CourseListAdapter(listener, GCPageResponse(GCStyle(provideBadgeColor = "#ff0000", provideContentTextSize = "20")))
        adapter.submitList(pagedListOf(listOf(GCCoursesItem("c1", "Math", "A"), GCCoursesItem("c2", null, "B"))))
        val (math, unnamed) = show(adapter).map { it.binding }
        assertEquals("Math", math.nameText.text.toString())
        assertEquals("A", math.sectionText.text.toString())
        assertEquals("M", math.badge.text.toString())
        assertEquals(20f, math.nameText.textSize / app.resources.displayMetrics.scaledDensity, 0.01f)
        math.classContainer.performClick()
        unnamed.unenrollMenu.performClick()
        assertEquals(listOf("open c1", "unenrol c2 ''"), asked)
    }

    @Test
    fun popupMenuShowsTheUserRowAndRegularRowsAndSelectsTheTappedItem() {
        app.forceUpdateUserRecord(CoreUserInfo().apply { userName = "Ann"; userEmail = "a@x" })
        ShadowLooper.idleMainLooper()
        val selected = mutableListOf<CorePopupMenuItem>()
        val items = listOf(CorePopupMenuItem(666, "me", "user"), CorePopupMenuItem(1, "Settings", "gear"), CorePopupMenuItem(2, "Logout", "exit"))
        val adapter = PopupMenuAdapter(items, BaseData(), object : PopupMenuItemListener {
            override fun onItemSelected(item: CorePopupMenuItem) { selected += item }
        })
        val rows = show(adapter).map { (it as PopupMenuViewHolder).binding }
        assertEquals("Ann", rows[0].userNameText.text.toString())
        assertEquals("a@x", rows[0].userEmailText.text.toString())
        assertEquals(listOf(View.VISIBLE, View.GONE, View.INVISIBLE), listOf(rows[0].userContainer.visibility, rows[0].regularContainer.visibility, rows[0].divider.visibility))
        assertEquals("Settings", rows[1].nameText.text.toString())
        assertEquals("gear", rows[1].iconView.text.toString())
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), listOf(rows[1].userContainer.visibility, rows[1].regularContainer.visibility, rows[1].divider.visibility))
        assertEquals(View.INVISIBLE, rows[2].divider.visibility)
        adapter.popupWindow = PopupWindow(app)
        rows[2].root.performClick()
        assertEquals(listOf(items[2]), selected)
    }

    @Test
    fun dbDetailRowsShowLabelsAndValuesInTheirStyle() {
        val data = linkedMapOf("Email" to "a@b.c", "Phone" to "1")
        val response = DBResponseDataObject(DBStyleAndNavigation(heading = listOf("#ff0000"), content = listOf("#00ff00", "30")))
        val others = show(DbDetailsAdapter(data, response, false, null, 0)).map { (it as DetailsRowHolder).binding }
        assertEquals(listOf("Email: ", "Phone: "), others.map { it.labelText.text.toString() })
        assertEquals(listOf("a@b.c", "1"), others.map { it.valueText.text.toString() })
        assertEquals(0xffff0000.toInt(), others[0].labelText.currentTextColor)
        assertEquals(0xff00ff00.toInt(), others[0].valueText.currentTextColor)
        val personal = show(DbDetailsAdapter(data, response, true, null, 1)).map { (it as PersonalValuesHolder).binding }
        assertEquals(listOf("", ""), personal.map { it.labelText.text.toString() })
        assertEquals("1", personal[1].valueText.text.toString())
    }

    @Test
    fun pageItemsShowTheirTextAndTheMediaOfTheirType() {
        app.manifest = BaseData()
        val items = listOf(
            TextPageItem(summary = "<p>Hi</p>", fileType = "image", share = 1),
            TextPageItem(summary = "<p>Clip</p>", fileType = "vimeo", videoUrl = "https://player.vimeo.com/video/1"),
            TextPageItem(summary = "<p>Film</p>", fileType = "video")
        )
        val adapter = PageAdapter(object : CheckChangeListener {
            override fun onCheckChanged(checkedItems: android.util.SparseArray<Boolean>?, position: Int, tag: String) = Unit
        }, BaseData())
        adapter.textPageResponse = TextPageResponse(items, "top")
        adapter.submitList(pagedListOf(items))
        val (image, vimeo, video) = show(adapter).map { (it as PageViewHolder).binding }
        assertEquals(View.VISIBLE, image.topContainer.visibility)
        assertEquals(View.GONE, image.bottomContainer.visibility)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(image.imageTop.visibility, image.vimeoTop.visibility))
        assertEquals(View.VISIBLE, image.shareIcon.visibility)
        assertTrue(shadowOf(image.tvParagraph).lastLoadDataWithBaseURL.data.contains("<p>Hi</p>"))
        assertTrue(shadowOf(vimeo.vimeoTop).lastLoadData.data.contains("src=\"https://player.vimeo.com/video/1\""))
        assertEquals(View.VISIBLE, vimeo.vimeoTop.visibility)
        assertEquals(View.VISIBLE, video.videoTop.visibility)
        assertEquals(View.GONE, video.shareIcon.visibility)
    }
}
