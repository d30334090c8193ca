/*
 * Click callback attached to the image in the tile layout; invoking it passes its category to the
 * view's onCategoryClick.
 */
package app.tags.compose

import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

@Suppress("UnusedReceiverParameter")
internal class CategoryTextClick(
    private val categoryView: AMSCategoryComposeView,
    private val category: PageNode
) : Function0<Unit> {
    override fun invoke() {
        categoryView.onCategoryClick(category)
    }
}
