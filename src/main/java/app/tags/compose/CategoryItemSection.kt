/*
 * Restart callback that runs the view's renderCategoryItem again with the captured category and
 * modifier in the composer it is given. It sets the lowest bit of the captured changed flags and
 * ignores its own Int argument.
 */
package app.tags.compose

import androidx.compose.runtime.Composer
import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import androidx.compose.ui.Modifier

@Suppress("UnusedReceiverParameter")
internal class CategoryItemSection(
    private val categoryView: AMSCategoryComposeView,
    private val category: PageNode,
    private val modifier: Modifier,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        categoryView.renderCategoryItem(
            category, 
            modifier, 
            p1, 
            changedFlags or 1
        )
    }
}
