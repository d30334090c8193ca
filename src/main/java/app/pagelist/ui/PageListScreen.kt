/*
 * Builds the paged list screen: a full-size box with the list's background, 10 dp vertical padding
 * and pull-to-refresh wraps a lazy column. PageListBuilder supplies that column's rows and its
 * load-state handling. A pull runs PageRefreshAction with the paging items and a remembered
 * refreshing flag. The indicator at the top centre is drawn only when refresh is enabled on the
 * list.
 */
package app.pagelist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.appmysite.baselibrary.custompages.AMSPageListComposeView

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PageListScreen(
    pageList: AMSPageListComposeView,
    pagingItems: LazyPagingItems<PageNode>,
    headerModifier: Modifier,
    footerModifier: Modifier,
) {

    // PageRefreshAction sets this to true and back to false within one call, so the next
    // recomposition reads false and the spinner is not held while the paging refresh runs.
    val refreshing = remember { mutableStateOf<Boolean>(false) }

    val pullState = rememberPullRefreshState(
        refreshing = refreshing.value,
        onRefresh = {
            PageRefreshAction(
                pageList = pageList,
                pagingItems = pagingItems,
                refreshing = refreshing
            )
        }
    )

    val modifier = Modifier
        .background(pageList.backgroundColor)
        .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
        .fillMaxSize()
        .pullRefresh(pullState)

    Box(modifier = modifier) {
        LazyColumn(
            contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 100.dp)
        ) {
            // Because it is called inside the LazyColumn content, its load-state checks run again
            // whenever that content is rebuilt.
            PageListBuilder(
                pagingItems = pagingItems,
                pageList = pageList,
                headerModifier = headerModifier,
                footerModifier = footerModifier
            )
        }

        // The pull gesture stays attached even when refresh is disabled. PageRefreshAction then
        // does nothing and no indicator is shown.
        if (pageList.isRefreshEnabled)
            PullRefreshIndicator(
                refreshing = refreshing.value,
                state = pullState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
    }
}
