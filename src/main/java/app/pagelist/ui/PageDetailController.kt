package app.pagelist.ui

import androidx.compose.runtime.MutableState
import com.appmysite.baselibrary.custompages.AMSPageListComposeView

/** A pull on the (non-paged) page list: clears the offline state and asks the screen to reload. */
fun PageDetailController(pageList: AMSPageListComposeView, refreshing: MutableState<Boolean>) {
    // With refresh disabled the pull does nothing, and refreshing is left as it was.
    if (pageList.isRefreshEnabled) {
        refreshing.value = true
        pageList.hideNoInternetView()
        pageList.listener?.onRefresh()
        // Reset as soon as onRefresh returns.
        refreshing.value = false
    }
}
