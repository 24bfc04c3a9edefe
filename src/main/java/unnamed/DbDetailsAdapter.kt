/*
 * Shows each map entry as a label and value row, styled from the response's heading and content
 * lists. onCreateViewHolder picks the layout, and onBindViewHolder maps a row to the key at that
 * index and fills its binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.app.heartsandhands.R
import com.kotlin.mNative.activity.home.fragments.pages.db.model.DBResponseDataObject

class DbDetailsAdapter(data : LinkedHashMap<String, String>?,
                       val response : DBResponseDataObject?,
                       val hideLabels : Boolean,
                       val listener : DetailsListener?,
                       val type : Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the LinkedHashMap passed in, so rows follow insertion order despite the HashMap type.
     */
    val data : HashMap<String, String>? = data

    /**
     * The layout follows the constructor's type, not viewType: 0 gives the other-details row,
     * anything else db_personal_values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = DetailsRowViewHolder(listener, when(type){
        0 -> DbOtherDetailsRowLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        else -> inflateDataBinding(parent, R.layout.db_personal_values) as DbPersonalValuesBinding
    })

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DetailsRowViewHolder).run {
            var shouldUnbind = true
            data?.run {
                // Keys are copied to a list on each bind to index by position; a position past the
                // end gives a null key and value.
                val key = keys.toList().getOrNull(adapterPosition)
                binding.label = if(hideLabels) "" else "$key: "
                binding.value = key?.run {
                    data?.get(this)
                }
                // Each list is read by index as color, size, font, alignment, so a two-entry list
                // leaves font and alignment empty.
                binding.headingColor = response?.styleAndNavigation?.heading?.getOrNull(0) ?: ""
                binding.headingSize = response?.styleAndNavigation?.heading?.getOrNull(1) ?: ""
                binding.headingFont = response?.styleAndNavigation?.heading?.getOrNull(2) ?: ""
                binding.headingAlignment = response?.styleAndNavigation?.heading?.getOrNull(3) ?: ""
                binding.contentColor = response?.styleAndNavigation?.content?.getOrNull(0) ?: ""
                binding.contentSize = response?.styleAndNavigation?.content?.getOrNull(1) ?: ""
                binding.contentFont = response?.styleAndNavigation?.content?.getOrNull(2) ?: ""
                binding.contentAlignment = response?.styleAndNavigation?.content?.getOrNull(3) ?: ""
                shouldUnbind = false
            }
            // shouldUnbind stays true only when data is null.
            if(shouldUnbind) binding.unbind()
        }
    }
}
