/*
 * Restart callback that runs the view's renderCategorySection again with the captured categories
 * and state in the given composer. It sets the lowest changed-flag bit and leaves its own Int
 * argument unused.
 */
package app.tags.compose

import androidx.compose.runtime.Composer
import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

@Suppress("UnusedReceiverParameter")
internal class CategoryListSection(
    private val categoryView: AMSCategoryComposeView,
    private val categories: List<PageNode>,
    private val state: CategoryValue,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        categoryView.renderCategorySection(
            categories, 
            state, 
            p1, 
            changedFlags or 1
        )
    }
}
