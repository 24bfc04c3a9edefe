/*
 * Holds one details row's binding and its callback owner.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class DetailsRowViewHolder(val owner: AdapterCallbacks?,
                           val binding: RowBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_TYPE = 0
    }
}
