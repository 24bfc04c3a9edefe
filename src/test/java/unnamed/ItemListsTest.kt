package unnamed

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.globalmodel.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemListsTest {
    @Test
    fun itemTapHandsListAndRowToCallback() {
        var got: Triple<RecyclerView, List<Home?>, Int>? = null
        val data = listOf(Home(), Home(), Home())
        val adapter = ItemListAdapter(data, null, object : ItemClickCallback {
            override fun onItemClick(recyclerView: RecyclerView, listData: List<Home?>, position: Int) {
                got = Triple(recyclerView, listData, position)
            }
        })
        val list = ScreenHost.tap(adapter, 2)
        assertSame(list, got!!.first)
        assertEquals(data to 2, got!!.second to got!!.third)
    }

    @Test
    fun checkToggleKeepsOnlyCheckedRows() {
        val calls = mutableListOf<String>()
        val adapter = ItemCheckHolder(listOf("a", "b", "c"), object : CheckChangeListener {
            override fun onCheckChanged(checkedItems: SparseArray<Boolean>?, position: Int, tag: String) {
                calls += "$position:$tag:${checkedItems?.get(position)}"
            }
        })
        val list = ScreenHost.tap(adapter, 2)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertNull(adapter.checkedItems!!.get(2))
        assertEquals(listOf("2:checked:true", "2:checked:null"), calls)
    }
}
