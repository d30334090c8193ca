/*
 * Handles a pull-to-refresh only when the list allows it. It checks the active network for a Wi-Fi
 * or cellular transport. When online, it hides the no-internet view and, if a listener is set,
 * refreshes the paging items and notifies the listener. When offline, it shows the no-internet
 * view.
 */
package app.pagelist.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.appmysite.baselibrary.custompages.AMSPageListComposeView

fun PageRefreshAction(
    pageList: AMSPageListComposeView,
    pagingItems: LazyPagingItems<PageNode>,
    refreshing: MutableState<Boolean>
) {

    // With refresh disabled nothing happens, not even the flag toggle.
    if (pageList.isRefreshEnabled) {
        Log.d("Base Library", "refresh")
        refreshing.value = true
        val connectivityManager =
            pageList.context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        val isNetworkConnected = capabilities != null &&
                (
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        )
        if (isNetworkConnected) {
            pageList.hideNoInternetView()
            if (pageList.listener != null) {
                // Paging items reload only when a listener is set, and before that listener hears
                // onRefresh.
                pagingItems.refresh()
                pageList.listener!!.onRefresh()
            }
        } else
            pageList.showNoInternetView()

        refreshing.value = false
    }
}
