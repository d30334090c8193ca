/*
 * Click callback for a whole row in the stacked layout; invoking it hands its category to the
 * view's onCategoryClick.
 */
package app.tags.compose

import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

@Suppress("UnusedReceiverParameter")
internal class CategoryRowClick(
    private val categoryView: AMSCategoryComposeView,
    private val category: PageNode
) : Function0<Unit> {
    override fun invoke() {
        categoryView.onCategoryClick(category)
    }
}
