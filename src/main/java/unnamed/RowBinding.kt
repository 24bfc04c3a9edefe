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
 * styles (1 colour, 2 size, 3 font, 4 alignment).
 */
abstract class RowBinding(root: View) : ItemBinding(root) {
    val labelText: TextView = view(R.id.label)
    val valueText: TextView = view(R.id.value)

    var label by BindingVariable<String?>(null)
    var value by BindingVariable<String?>(null)
    var heading1 by BindingVariable<String?>(null)
    var heading2 by BindingVariable<String?>(null)
    var heading3 by BindingVariable<String?>(null)
    var heading4 by BindingVariable<String?>(null)
    var content1 by BindingVariable<String?>(null)
    var content2 by BindingVariable<String?>(null)
    var content3 by BindingVariable<String?>(null)
    var content4 by BindingVariable<String?>(null)

    override fun bindViews() {
        style(labelText, label, heading1, heading2, heading3, heading4)
        style(valueText, value, content1, content2, content3, content4)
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
