/*
 * Same call as CategoryItemClickAction: passes the view and tag to
 * AMSCategoryComposeView.onDismiss when invoked.
 */
package app.tags.compose

import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

class CategoryItemOpenAction(
    private val categoryView: AMSCategoryComposeView,
    private val tag: PageNode
) : () -> Unit {
    override fun invoke() {
        AMSCategoryComposeView.onDismiss(categoryView, tag)
    }
}
