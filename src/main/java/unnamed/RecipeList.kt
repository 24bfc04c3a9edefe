package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.parcelize.Parcelize

@Parcelize
class RecipeItem(val id: String?, val recipeName: String?) : Parcelable

/** The recipe page: its recipes; a tap opens the recipe. */
class RecipeListFragment : PageFragment() {
    val pageDataResponse: Parcelable? get() = arguments?.getParcelable("pageDataResponse")

    /** The page's recipes: its "recipes". */
    val recipes: List<RecipeItem>? get() = pageField("recipes")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        recyclerOf(this, RecipeListHolder(recipes, RecipeClickListener(this)))
}

class RecipeDetailFragment : ArgumentsPage()

class RecipeClickListener(val fragment: RecipeListFragment?)

class RecipeViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

/** Any DispatchLambda id without a branch of its own is a recipe row's tap; this uses 29. */
class RecipeListHolder(val recipes: List<RecipeItem>?, val recipeClickListener: RecipeClickListener?) : RecyclerView.Adapter<RecipeViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecipeViewHolder(TextView(parent.context))

    override fun getItemCount() = recipes?.size ?: 0

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
        holder.label.text = recipes?.getOrNull(position)?.recipeName
        holder.label.setOnClickListener { DispatchLambda(29, this, holder)(it) }
    }
}
