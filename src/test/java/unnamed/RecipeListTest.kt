package unnamed

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The recipe page: its recipes; a tap opens the recipe (DispatchLambda's recipe branch). */
@RunWith(RobolectricTestRunner::class)
class RecipeListTest {
    @Test
    fun recipeTapOpensTheRecipe() {
        val launcher = PageLauncher.open("2008_1")
        (launcher.shownScreen.view as RecyclerView).tapRow(1)
        val args = (launcher.shownScreen as RecipeDetailFragment).requireArguments()
        assertEquals(listOf("2", "r2", "Oat bread"), listOf("subCategoryListSize", "id", "recipeName").map { args.getString(it) })
    }
}
