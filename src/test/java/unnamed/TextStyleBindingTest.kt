/*
 * Checks, under Robolectric, that the text_style layout's binding turns the values set on it into
 * the sample text's size, typeface and color and into the colors of its two swatch views. It also
 * checks that a full invalidation writes back a view that was changed outside the binding.
 */
package unnamed

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.app.heartsandhands.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextStyleBindingTest {

    @Test
    fun stylesTheSampleAndItsSwatch() {
        val context = RuntimeEnvironment.getApplication()
        val binding = DataBindingUtil.inflate<TextStyleBindingImpl>(LayoutInflater.from(context), R.layout.text_style, null, false)
        // Runs the first pass, so the setters below start from a binding with nothing pending.
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
        binding.setContentTextSize("large")
        binding.setFontFamily("serif")
        binding.setColor(0xFF00FF00.toInt())
        // setVariable returns true for an id the binding knows, and the value given here is the
        // text color checked below.
        assertTrue(binding.setVariable(251, 0xFF000000.toInt()))
        binding.setBackgroundColor(0xFFFFFFFF.toInt())
        assertFalse(binding.setVariable(1, "x"))
        binding.executePendingBindings()
        val density = context.resources.displayMetrics.scaledDensity
        // 14 × 1.25 × 0.8 = 14 sp, scaled by the font density, so at a scaledDensity of 1 this is
        // 14 px.
        assertEquals(14f * 1.25f * 0.8f * density, binding.textView.textSize, 0.01f)
        assertEquals(Typeface.create("serif", Typeface.NORMAL), binding.textView.typeface)
        assertEquals(0xFF00FF00.toInt(), (binding.colorView.background as ColorDrawable).color)
        assertEquals(0xFF000000.toInt(), binding.textView.currentTextColor)
        assertEquals(0xFFFFFFFF.toInt(), (binding.backgroundView.background as ColorDrawable).color)

        // The swatch is cleared outside the binding and then everything is invalidated, so the
        // next pass must write the stored green back instead of skipping it as unchanged.
        binding.colorView.setBackgroundColor(0)
        binding.invalidateAll()
        binding.executePendingBindings()
        assertEquals(0xFF00FF00.toInt(), (binding.colorView.background as ColorDrawable).color)
    }
}
