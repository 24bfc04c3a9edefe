/*
 * Inflates the picker layout as a RecyclerBindingBase, sets title and subtitle through the base
 * type, and checks that the generated picker binding's text views show them.
 */
package unnamed

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.app.heartsandhands.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecyclerBindingBaseTest {

    @Test
    fun pickerHoldsItsListAndShowsTitleAndSubtitle() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        // Inflated through the base type, so the assignment itself checks that the picker binding
        // extends it.
        val binding: RecyclerBindingBase =
            DataBindingUtil.inflate(inflater, R.layout.fragment_common_recycler_view_picker, null, false)
        assertNotNull(binding.recyclerView)
        binding.setTitle("Pick one")
        binding.setSubtitle("of three")
        // Data binding applies variable changes later, so without this call the text views would
        // still be empty when read.
        binding.executePendingBindings()
        val picker = binding as FragmentCommonRecyclerViewPickerBinding
        assertEquals("Pick one", picker.titleText.text.toString())
        assertEquals("of three", picker.subtitleText.text.toString())
    }
}
