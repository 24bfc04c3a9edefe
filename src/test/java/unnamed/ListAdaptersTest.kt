/*
 * Checks what list rows bind and which callbacks they fire: course rows, the header menu's user
 * and settings rows, and a text page's blocks with their media. show() gives an adapter built here
 * a sized, laid-out RecyclerView so its holders exist. Lists inside opened pages use tapRow(-1, n)
 * instead, which only scrolls until n rows are loaded and taps nothing.
 */
package unnamed

import android.view.View
import android.webkit.WebSettings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.database.entitiy.core.CoreUserInfo
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.home.fragments.pages.classroom.bridgecodes.GCPageResponse
import com.kotlin.mNative.activity.home.fragments.pages.classroom.bridgecodes.GCStyle
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.classes.model.GCCoursesItem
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
        // The 5000-pixel height is meant to hold every row at once; a row laid out below it would
        // have no holder, and the cast below would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        // Runs work posted to the main thread before the holders are read.
        ShadowLooper.idleMainLooper()
        @Suppress("UNCHECKED_CAST")
        return (0 until adapter.itemCount).map { list.findViewHolderForAdapterPosition(it) as VH }
    }

    @Test
    fun courseRowsShowTheCourseAndAskToOpenOrUnenrol() {
        val asked = mutableListOf<String>()
        // Each callback is recorded as text, so a single assertion checks both the calls made and
        // their order.
        val listener = object : CourseClickListener {
            override val fragment get() = CourseListFragment()
            override fun onClick(id: String?) { asked += "open $id" }
            override fun onUnenrolClick(id: String?, name: String, binding: GcCourseItemLayoutBinding) { asked += "unenrol $id '$name'" }
        }
        // Badge colour and a text size of "20", which the assertions below expect back on the name
        // text as 20 sp.
        val adapter = CourseListAdapter(listener, GCPageResponse(GCStyle(provideBadgeColor = "#ff0000", provideContentTextSize = "20")))
        adapter.submitList(pagedListOf(listOf(GCCoursesItem("c1", "Math", "A"), GCCoursesItem("c2", null, "B"))))
        // The second course has a null name; the unenrol callback is expected to receive an empty
        // name for it.
        val (math, unnamed) = show(adapter).map { it.binding }
        assertEquals("Math", math.nameText.text.toString())
        assertEquals("A", math.sectionText.text.toString())
        assertEquals("M", math.badge.text.toString())
        // textSize is in pixels, and dividing by scaledDensity turns it back into sp. For example,
        // 20 sp at a scaled density of 2 is 40 px, and 40 / 2 = 20.
        assertEquals(20f, math.nameText.textSize / app.resources.displayMetrics.scaledDensity, 0.01f)
        math.classContainer.performClick()
        unnamed.unenrollMenu.performClick()
        assertEquals(listOf("open c1", "unenrol c2 ''"), asked)
    }

    @Test
    fun headerMenuShowsTheLoggedUserAboveTheSettings() {
        // The user record is stored before the launcher opens, so the header row can show its name
        // and email.
        app.forceUpdateUserRecord(CoreUserInfo().apply { userName = "Ann"; userEmail = "a@x" })
        val launcher = PageLauncher.open("1001_1")
        shadowOf(launcher).clickMenuItem(0)
        // Menu item 0 opens a popup whose content is a RecyclerView; -1 taps nothing, and 2 waits
        // until both rows exist.
        val list = (shadowOf(app).latestPopupWindow.contentView as RecyclerView).tapRow(-1, 2)
        val (user, settings) = (0..1).map { (list.findViewHolderForAdapterPosition(it) as PopupMenuViewHolder).binding }
        assertEquals(listOf("Ann", "a@x"), listOf(user.userNameText.text.toString(), user.userEmailText.text.toString()))
        // The user row shows its user block and hides the regular block; the settings row shows
        // the reverse. Both rows keep the divider INVISIBLE, so it still takes up space.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.INVISIBLE), listOf(user.userContainer.visibility, user.regularContainer.visibility, user.divider.visibility))
        assertEquals("Settings", settings.nameText.text.toString())
        assertEquals(listOf(View.GONE, View.VISIBLE, View.INVISIBLE), listOf(settings.userContainer.visibility, settings.regularContainer.visibility, settings.divider.visibility))
    }

    @Test
    fun textPageShowsItsBlocksWithTheirMedia() {
        val list = (PageLauncher.open("3001_1").shownScreen.view as RecyclerView).tapRow(-1, 2)
        val (image, story) = (0..1).map { (list.findViewHolderForAdapterPosition(it) as PageViewHolder).binding }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), listOf(image.topContainer.visibility, image.bottomContainer.visibility, image.imageTop.visibility))
        assertEquals(View.VISIBLE, image.shareIcon.visibility)
        // The paragraph is rendered in a WebView, so its text is read back from the shadow's last
        // loadDataWithBaseURL call.
        assertTrue(shadowOf(image.tvParagraph).lastLoadDataWithBaseURL.data.contains("We help our neighbours."))
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, image.tvParagraph.settings.mixedContentMode)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(story.customVideoThumbTop.visibility, story.shareIcon.visibility))
        // Glide keeps the target it loads into in this view tag. The target's model field, read by
        // reflection, is the address requested for the thumbnail.
        val thumb = story.customVideoThumbTop.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        assertEquals("http://localhost:8080/text/story.png", thumb.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(thumb))
    }
}
