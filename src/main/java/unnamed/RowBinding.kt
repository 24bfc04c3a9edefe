package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.app.heartsandhands.R
import com.brivenia.core.bindingadapter.CoreBindingAdapter
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A binding variable: setting it marks the binding for a pass. */
class BindingVariable<T>(private var value: T) : ReadWriteProperty<ItemBinding, T> {
    override fun getValue(thisRef: ItemBinding, property: KProperty<*>) = value

    override fun setValue(thisRef: ItemBinding, property: KProperty<*>, value: T) {
        this.value = value
        thisRef.changed()
    }
}

/**
 * Generated base of a details row binding: a label and its value, styled by the page's heading and content
 * styles (colour, size, font and alignment).
 */
abstract class RowBinding(root: View) : ItemBinding(root) {
    val labelText: TextView = view(R.id.label)
    val valueText: TextView = view(R.id.value)

    var label by BindingVariable<String?>(null)
    var value by BindingVariable<String?>(null)
    var headingColor by BindingVariable<String?>(null)
    var headingSize by BindingVariable<String?>(null)
    var headingFont by BindingVariable<String?>(null)
    var headingAlignment by BindingVariable<String?>(null)
    var contentColor by BindingVariable<String?>(null)
    var contentSize by BindingVariable<String?>(null)
    var contentFont by BindingVariable<String?>(null)
    var contentAlignment by BindingVariable<String?>(null)

    override fun bindViews() {
        style(labelText, label, headingColor, headingSize, headingFont, headingAlignment)
        style(valueText, value, contentColor, contentSize, contentFont, contentAlignment)
    }

    private fun style(view: TextView, text: String?, color: String?, size: String?, font: String?, alignment: String?) {
        view.text = text
        setTextColor(view, color)
        CoreBindingAdapter.setCoreContentTextSize(view, size, 1f)
        CoreBindingAdapter.setCoreFont(view, font?.ifEmpty { null }, null, null)
        ViewBindingAdapters.setTextAlignment(view, alignment?.ifEmpty { null })
    }
}

/** Generated binding of layout db_other_details_row_layout: label above value. */
class DbOtherDetailsRowLayoutBinding(root: View) : RowBinding(root) {
    init {
        invalidateAll()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DbOtherDetailsRowLayoutBinding =
            DataBindingUtil.inflate(inflater, R.layout.db_other_details_row_layout, parent, attachToParent)
    }
}

/** Generated binding of layout db_personal_values: label beside value. */
class DbPersonalValuesBinding(root: View) : RowBinding(root) {
    init {
        invalidateAll()
    }
}

/** The database page's callbacks. */
interface DetailsListener

typealias AdapterCallbacks = DetailsListener
