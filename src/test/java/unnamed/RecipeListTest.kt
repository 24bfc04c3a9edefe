/*
 * Opens the recipe page through PageLauncher and taps recipe rows. It checks the arguments the
 * recipe detail receives, and that the detail takes the list's container while the list is hidden.
 * Back is expected to remove the detail and show the same list fragment again.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The recipe page: its recipes; a tap opens the recipe (DispatchLambda's recipe branch) in the list's place, until back. */
@RunWith(RobolectricTestRunner::class)
class RecipeListTest {
    @Test
    fun recipeTapOpensTheRecipe() {
        val launcher = PageLauncher.open("2008_1")
        (launcher.shownScreen.view as RecyclerView).tapRow(1)
        val args = (launcher.shownScreen as RecipeDetailFragment).requireArguments()
        // The second row is expected to pass the list size, its id and its name as string
        // arguments.
        assertEquals(listOf("2", "r2", "Oat bread"), listOf("subCategoryListSize", "id", "recipeName").map { args.getString(it) })
    }

    @Test
    fun theRecipeOpenedHidesTheListUntilBack() {
        val launcher = PageLauncher.open("2008_1")
        val list = launcher.shownScreen
        (list.view as RecyclerView).tapRow(0)
        val recipe = launcher.shownScreen
        // Both fragments share one container id, and the list is hidden rather than removed.
        assertTrue(list.isHidden && recipe.id == list.id)
        launcher.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        // After back, the list is shown again and the recipe fragment is no longer added.
        assertFalse(list.isHidden || recipe.isAdded)
        assertSame(list, launcher.shownScreen)
    }
}
