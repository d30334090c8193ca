/*
 * Adds one lazy-list row per paging item, then reacts to the pager's load state. An error in
 * refresh or append is reported to the list's listener. A refresh in progress is reported as
 * loading and then either just hides the loader or, when no items exist yet, replaces the compose
 * view's whole content with the loading status.
 */
package app.pagelist.ui

import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.appmysite.baselibrary.custompages.AMSPageListComposeView

fun LazyListScope.PageListBuilder(
    pagingItems: LazyPagingItems<PageNode>,
    pageList: AMSPageListComposeView,
    headerModifier: Modifier,
    footerModifier: Modifier,
) {

    val itemsCount = pagingItems.itemCount

    items(count = itemsCount) { index ->
        PageListItemContent(
            index = index,
            pagingItems = pagingItems,
            pageList = pageList,
            headerModifier = headerModifier,
            footerModifier = footerModifier
        )
    }

    // A status is reported while refresh or append is busy or failed; with both NotLoading there
    // is none.
    if (pagingItems.loadState.refresh !is LoadState.NotLoading || pagingItems.loadState.append !is LoadState.NotLoading) {
        when {
            // Error is checked first, so a failed append wins even while refresh is still loading.
            pagingItems.loadState.refresh is LoadState.Error || pagingItems.loadState.append is LoadState.Error -> {
                pageList.listener?.onLoadStateError()
                Log.d("Base Library", "Inside Load State Error")
            }

            pagingItems.loadState.refresh is LoadState.Loading -> {
                Log.d("Base Library", "Inside Load State loading")
                val errorListener = pageList.listener
                errorListener?.onLoadStateLoading()
                // With items already shown, the loader is only hidden. With none, the compose view
                // is reset to PageListLoadingContent, which requires composeView to be non-null.
                if (pagingItems.itemCount > 0) {
                    pageList.hideLoader()
                } else {
                    pageList.hideLoader().also { pageList.composeView!!.setContent { PageListLoadingContent(pageList = pageList) } }
                }
            }
        }
    }
}
