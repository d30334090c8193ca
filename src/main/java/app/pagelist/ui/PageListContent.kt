/*
 * Lays out a full-size list screen with the list's background colour, 10 dp top and bottom padding
 * and pull-to-refresh. The lazy column is filled by pageListItems, and a pull calls
 * PageDetailController with the shared refreshing flag. The pull gesture is always attached, but
 * the refresh indicator is drawn at the top centre only when the list has refresh enabled.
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
import com.appmysite.baselibrary.custompages.AMSPageListComposeView

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PageListContent(
    pageList: AMSPageListComposeView,
    headerModifier: Modifier,
    footerModifier: Modifier
) {

    // Remembered across recompositions. The pull state and the indicator both read it, so the only
    // way to move the spinner is through this state object, which is handed to
    // PageDetailController.
    val refreshing = remember { mutableStateOf(false) }

    val pullState = rememberPullRefreshState(
        refreshing = refreshing.value,
        onRefresh = { PageDetailController(pageList, refreshing) }
    )

    val modifier = Modifier
        .background(pageList.backgroundColor)
        .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
        .fillMaxSize()
        .pullRefresh(pullState)

    Box(modifier = modifier) {
        // The 100 dp bottom content padding leaves empty space after the last row.
        LazyColumn(
            contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 100.dp)
        ) {
            pageListItems(pageList, headerModifier, footerModifier)
        }
        if (pageList.isRefreshEnabled)
            PullRefreshIndicator(
                refreshing = refreshing.value,
                state = pullState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
    }
}
