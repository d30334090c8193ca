package app.pagelist.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.appmysite.baselibrary.custompages.AMSPageListComposeView

/** The rows of the pages the list view holds, in order. */
fun LazyListScope.pageListItems(
    pageList: AMSPageListComposeView,
    headerModifier: Modifier,
    footerModifier: Modifier
) {
    // Rows are indexed 0 until pages.size of the list read here, and each row takes pages[index].
    val pages = pageList.pages
    items(count = pages.size) { index ->
        pageList.PageItem(pages[index], headerModifier, footerModifier)
    }
}
