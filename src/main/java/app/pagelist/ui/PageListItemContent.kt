/*
 * Renders the paging item at one index through the list's PageItem, using an empty PageNode when
 * the item is null, for example a placeholder not yet loaded.
 */
package app.pagelist.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.appmysite.baselibrary.custompages.AMSPageListComposeView

@Composable
fun PageListItemContent(
    index: Int,
    pagingItems: LazyPagingItems<PageNode>,
    pageList: AMSPageListComposeView,
    headerModifier: Modifier,
    footerModifier: Modifier
) {

    val data = pagingItems[index] ?: PageNode()
    pageList.PageItem(data, headerModifier, footerModifier)

}
