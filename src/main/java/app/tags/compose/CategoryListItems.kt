/*
 * Fills a lazy list with one item per category. Each item builds a CategoryListContent from the
 * captured list and flags, then calls it with the item scope and the index.
 */
package app.tags.compose

import androidx.compose.foundation.lazy.LazyListScope
import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

@Suppress("UnusedReceiverParameter")
internal class CategoryListItems(
    private val categories: List<PageNode>,
    private val isExpanded: Boolean,
    private val categoryView: AMSCategoryComposeView,
    private val isGrid: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // A null key leaves the list to identify items by position, so reordering categories moves
        // content between slots.
        p1.items(
            categories.size, 
            null, 
            itemContent = { index ->
                CategoryListContent(categories, isExpanded, categoryView, isGrid)(this, index)
            }
        )
    }
}
