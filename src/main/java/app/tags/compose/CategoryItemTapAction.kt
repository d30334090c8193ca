/*
 * Another callback identical in effect to CategoryItemClickAction, forwarding view and tag to
 * onDismiss.
 */
package app.tags.compose

import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

class CategoryItemTapAction(
    private val categoryView: AMSCategoryComposeView,
    private val tag: PageNode
) : () -> Unit {
    override fun invoke() {
        AMSCategoryComposeView.onDismiss(categoryView, tag)
    }
}
