package unnamed

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecipeListTest {
    @Test
    fun recipeTapOpensTheRecipe() {
        val recipe = RecipeItem("r1", "Soup")
        val page = ScreenHost.show(RecipeListFragment().apply { recipes = listOf(recipe) })
        val list = page.view as RecyclerView
        ScreenHost.layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        page.parentFragmentManager.executePendingTransactions()
        val args: Bundle = (page.parentFragmentManager.fragments.last() as RecipeDetailFragment).requireArguments()
        assertEquals(listOf("2", "r1", "Soup"), listOf("subCategoryListSize", "id", "recipeName").map { args.getString(it) })
        assertEquals("Soup", args.getParcelable<RecipeItem>("recipeDataItem")!!.recipeName)
    }
}
