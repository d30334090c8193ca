/*
 * Refresh action that does nothing unless the captured state's isInverted is true. In that case it
 * runs the same connectivity check as NetworkStatusCheck. When online, it reloads categories from
 * that state and notifies the listener; otherwise it shows the no-network state.
 */
package app.tags.compose

import android.net.ConnectivityManager
import android.util.Log
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import androidx.compose.runtime.MutableState

internal class RefreshOnNetworkCheck(
    private val state: CategoryValue,
    private val categoryView: AMSCategoryComposeView,
    private val connectedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The log line is written on every call, even when the flag is false and nothing else
        // happens.
        Log.d("Base Library", "refresh")
        
        if (state.isInverted) {
            // connectedState stays true for the whole check and is cleared after either branch.
            connectedState.value = true
            // The view's context must be non-null here, or the !! throws.
            val connectivityManager = categoryView.context!!.getSystemService("connectivity") as ConnectivityManager
            // Connected when the active network uses Wi-Fi (1) or cellular (0) transport
            val hasNetwork = connectivityManager.activeNetwork?.let { network ->
                connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
                    capabilities.hasTransport(1) || capabilities.hasTransport(0)
                } ?: false
            } ?: false
            
            if (hasNetwork) {
                categoryView.loadCategories(state)
                categoryView.listener?.onRefresh()
            } else {
                categoryView.showNoNetwork()
            }
            
            connectedState.value = false
        }
    }
}
