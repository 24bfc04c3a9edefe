/*
 * Sets one typeface on both the radio button and the text view; the Boolean argument is ignored.
 */
package unnamed

import android.graphics.Typeface
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton

class TypefaceApplier(
    val radioButton: AppCompatRadioButton,
    val textView: TextView
) : Function2<Typeface, Boolean, Unit> {


    override fun invoke(font: Typeface, bool: Boolean) {
        radioButton.typeface = font
        textView.typeface = font
    }
}
