/*
 * Refresh action that checks connectivity, then either reloads categories and notifies the
 * listener, or shows the no-network state. connectedState is set to true before the check and back
 * to false after whichever branch runs.
 */
package app.tags.compose

import android.net.ConnectivityManager
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import androidx.compose.runtime.MutableState

@Suppress("UnusedReceiverParameter")
internal class NetworkStatusCheck(
    private val categoryView: AMSCategoryComposeView,
    private val connectedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        connectedState.value = true
        
        // The view's context must be non-null, or the !! throws. The check counts as offline when
        // there is no active network or it has no capabilities.
        val connectivityManager = categoryView.context!!.getSystemService("connectivity") as ConnectivityManager
        // Connected when the active network uses Wi-Fi (1) or cellular (0) transport
        val hasNetwork = connectivityManager.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
                capabilities.hasTransport(1) || capabilities.hasTransport(0)
            } ?: false
        } ?: false
        
        if (hasNetwork) {
            // Categories reload only when a category value is set. While online, the listener is
            // told to refresh in either case.
            if (categoryView.categoryValue != null) {
                categoryView.loadCategories(categoryView.categoryValue!!)
            }
            
            categoryView.listener?.onRefresh()
        } else {
            categoryView.showNoNetwork()
        }
        
        // This line runs after both branches, so the flag is always cleared unless an exception is
        // thrown first.
        connectedState.value = false
    }
}
