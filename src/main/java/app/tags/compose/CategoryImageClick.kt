/*
 * Click callback for the image in the tile layout; invoking it passes the captured category to the
 * view's onCategoryClick.
 */
package app.tags.compose

import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

@Suppress("UnusedReceiverParameter")
internal class CategoryImageClick(
    private val categoryView: AMSCategoryComposeView,
    private val category: PageNode
) : Function0<Unit> {
    override fun invoke() {
        categoryView.onCategoryClick(category)
    }
}
