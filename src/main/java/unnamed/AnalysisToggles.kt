package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.views.CoreIconView

typealias AnalysisArrowLogger = CoreIconView
typealias DetailStatsLogger = CoreIconView

interface ToggleListener {
    fun onToggle(tag: String, expanded: Boolean)
}

/** A heading row with its expand/collapse arrow. */
open class ArrowRowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
    val title = TextView(row.context)
    val arrowView: View = CoreIconView(row.context, null).apply { setIcon("appyslim_arrows_double_arrow_down") }

    init {
        row.addView(title)
        row.addView(arrowView)
    }
}

class AnalysisArrowHolder(row: LinearLayout) : ArrowRowHolder(row)

class DetailArrowHolder(row: LinearLayout) : ArrowRowHolder(row)

/** The quiz result's "detailed analysis" heading: a tap on it (21) or its arrow (22) shows or hides the analysis. */
class AnalysisToggleHolder(val detailsListener: ToggleListener?) : RecyclerView.Adapter<AnalysisArrowHolder>() {
    var isExpanded = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnalysisArrowHolder(LinearLayout(parent.context))

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: AnalysisArrowHolder, position: Int) {
        holder.title.setOnClickListener { DispatchLambda(21, this, holder)(it) }
        holder.arrowView.setOnClickListener { DispatchLambda(22, this, holder)(it) }
    }
}

/** The same heading over the detailed statistics (23 and 24). */
class DetailToggleHolder(val detailsListener: ToggleListener?) : RecyclerView.Adapter<DetailArrowHolder>() {
    var isExpanded = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DetailArrowHolder(LinearLayout(parent.context))

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: DetailArrowHolder, position: Int) {
        holder.title.setOnClickListener { DispatchLambda(23, this, holder)(it) }
        holder.arrowView.setOnClickListener { DispatchLambda(24, this, holder)(it) }
    }
}
