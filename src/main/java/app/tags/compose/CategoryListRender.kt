/*
 * Restart callback that runs the view's renderCategoryList again with the captured categories and
 * state in the given composer. It sets the lowest bit of the captured changed flags and ignores
 * its own Int argument.
 */
package app.tags.compose

import androidx.compose.runtime.Composer
import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

@Suppress("UnusedReceiverParameter")
internal class CategoryListRender(
    private val categoryView: AMSCategoryComposeView,
    private val categories: List<PageNode>,
    private val state: CategoryValue,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        categoryView.renderCategoryList(
            categories, 
            state, 
            p1, 
            changedFlags or 1
        )
    }
}
