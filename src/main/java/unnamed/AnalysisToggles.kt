package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.views.CoreIconView

interface ToggleListener {
    fun onToggle(tag: String, expanded: Boolean)
}

/** A heading row with its expand/collapse arrow. */
open class ArrowRowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
    val title = TextView(row.context)
    val arrowView = CoreIconView(row.context, null).apply { setIcon("appyslim_arrows_double_arrow_down") }

    init {
        row.addView(title)
        row.addView(arrowView)
    }
}

class AnalysisArrowHolder(row: LinearLayout) : ArrowRowHolder(row)

class DetailArrowHolder(row: LinearLayout) : ArrowRowHolder(row)

/** A heading row's adapter: it shows [title]; a tap on its title or its arrow goes to DispatchLambda [titleId] or [arrowId]. */
abstract class ArrowToggleAdapter<H : ArrowRowHolder>(val detailsListener: ToggleListener?, private val titleId: Int, private val arrowId: Int, private val title: String) :
    RecyclerView.Adapter<H>() {
    var isExpanded = false

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: H, position: Int) {
        holder.title.text = title
        holder.title.setOnClickListener { DispatchLambda(titleId, this, holder)(it) }
        holder.arrowView.setOnClickListener { DispatchLambda(arrowId, this, holder)(it) }
    }
}

/** The quiz result's "detailed analysis" heading: a tap on it (21) or its arrow (22) shows or hides the analysis. */
class AnalysisToggleHolder(detailsListener: ToggleListener?, title: String) : ArrowToggleAdapter<AnalysisArrowHolder>(detailsListener, 21, 22, title) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnalysisArrowHolder(LinearLayout(parent.context))
}

/** The same heading over the detailed statistics (23 and 24). */
class DetailToggleHolder(detailsListener: ToggleListener?, title: String) : ArrowToggleAdapter<DetailArrowHolder>(detailsListener, 23, 24, title) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DetailArrowHolder(LinearLayout(parent.context))
}

/** The quiz result's analysis page: its two headings, and the section a heading's tag names (the page's "detailedAnalysis"), shown while expanded. */
class AnalysisPage : PageFragment(), ToggleListener {
    private var analysisView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(recyclerOf(this@AnalysisPage, AnalysisToggleHolder(this@AnalysisPage, manifestData.getStringOrDefault("detailed_analysis", "Detailed analysis"))))
            addView(recyclerOf(this@AnalysisPage, DetailToggleHolder(this@AnalysisPage, manifestData.getStringOrDefault("detailed_statistics", "Detailed statistics"))))
            addView(TextView(context).apply { text = arguments?.getString("detailedAnalysis"); visibility = View.GONE }.also { analysisView = it })
        }

    override fun onToggle(tag: String, expanded: Boolean) {
        if (tag == "detailedAnalysis") analysisView?.visibility = if (expanded) View.VISIBLE else View.GONE
    }
}
