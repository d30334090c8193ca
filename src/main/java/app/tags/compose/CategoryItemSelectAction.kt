/*
 * Invoked as a callback, it passes its stored view and tag to AMSCategoryComposeView.onDismiss,
 * exactly like CategoryItemClickAction.
 */
package app.tags.compose

import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

/** Wraps: { AMSCategoryComposeView.onDismiss(categoryView, tag) } */
class CategoryItemSelectAction(
    private val categoryView: AMSCategoryComposeView,
    private val tag: PageNode
) : () -> Unit {
    override fun invoke() {
        AMSCategoryComposeView.onDismiss(categoryView, tag)
    }
}
