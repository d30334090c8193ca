/*
 * Pull-to-refresh handler: checks connectivity, then either shows the no-internet error view, or
 * hides it, shows the view's loader and asks the listener to refresh. The shared loading flag is
 * raised at the start and cleared before returning in both branches, so the pull indicator's
 * refreshing state never outlasts this call.
 */
package app.tags.compose

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.compose.runtime.MutableState
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView
import android.util.Log
import theme.AppColors

class RefreshAction(
    private val tagComposeView: AMSTagComposeView,
    private val loading: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        loading.value = true
        Log.d("Base Library", "refresh")
        loading.value = true
        // Online when the active network has Wi-Fi or cellular transport
        val context = tagComposeView.context!!
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = manager.activeNetwork
        var isOnline = false
        if (activeNetwork != null) {
            val capabilities = manager.getNetworkCapabilities(activeNetwork)
            // Only Wi-Fi or cellular transport counts; a network with neither, such as Ethernet
            // only, is treated as offline.
            if (capabilities != null &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            ) {
                isOnline = true
            }
        }
        val isLoading = if (!isOnline) {
            tagComposeView.showErrorView(AppColors.noInternet(), true)
            false
        } else {
            true
        }
        val currentLoading = isLoading
        if (currentLoading) {
            tagComposeView.errorView?.visibility = View.GONE
            tagComposeView.showLoader(true)
            tagComposeView.listener?.onRefresh()
        }
        loading.value = false
    }
}
