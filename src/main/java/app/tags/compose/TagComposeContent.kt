/*
 * Renders the tag list inside a pull-to-refresh container on the view's page background. One
 * remembered boolean is shared by the pull state, the indicator and RefreshAction, which serves as
 * the refresh callback; all tags go into a single lazy item built by TagListBuilder.
 */
package app.tags.compose

import app.pagelist.ui.PageNode
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TagComposeContent(tagComposeView: AMSTagComposeView, tags: List<PageNode>) {
    Log.d("Base Library", "in flow")
    // Remembered so it survives recomposition; RefreshAction receives this same object and writes
    // it, and reads through refreshing recompose this function.
    val loading = remember { mutableStateOf(false) }
    val refreshing by loading
    val pullState = rememberPullRefreshState(
        refreshing,
        RefreshAction(tagComposeView, loading)
    )
    Box(
        modifier = Modifier.background(tagComposeView.pageBackground).fillMaxWidth().fillMaxHeight()
            .pullRefresh(pullState)
    ) {
        // The scrollable list feeds nested scroll to pullRefresh, so pulling down at the top
        // drives the indicator.
        LazyColumn(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
            TagListBuilder(tags, tagComposeView).invoke(this)
        }
        // Declared after the list so it draws above it, centered at the top.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
