/*
 * One listener serves two roles, picked by how it is registered. As a swipe-refresh listener, it
 * treats owner as an AMSPageDetailView when mode is 0 and as an AMSWebView otherwise. As a map
 * polyline-click listener, it treats owner as a MapApplier. Each refresh path stops the swipe
 * layout, checks for a Wi-Fi or cellular transport, updates the no-internet state, and re-enables
 * the layout. The file-level Suppress lets the click path reach library-internal node types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pagelist.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import com.appmysite.baselibrary.webview.AMSWebView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.compose.InputHandlerNode
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.PolylineNode

/**
 * An owner that does not match its role, such as the wrong mode or a map click on a
 * non-MapApplier, fails with a ClassCastException.
 */
class PageRefreshListener(
    val owner: Any,
    val mode: Int
) : SwipeRefreshLayout.OnRefreshListener, GoogleMap.OnPolylineClickListener {

    override fun onRefresh() {
        when (mode) {
            0 -> {
                val v = owner as AMSPageDetailView
                // The layout is disabled and its spinner cleared before the network check, and it
                // is enabled again only at the end of the branch.
                v.swipeRefreshLayout?.isEnabled = false
                v.swipeRefreshLayout?.isRefreshing = false

                // Online when a Wi-Fi or cellular transport is available
                val cm = v.context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val active = cm.activeNetwork
                val caps = active?.let { cm.getNetworkCapabilities(it) }
                val online = caps != null &&
                        (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))

                if (online) {
                    v.imgTimeout.visibility = View.GONE
                } else {
                    v.showNoInternetView()
                }

                // Unlike the web view path, this listener is told to refresh even when offline.
                v.listener?.onRefresh()

                v.swipeRefreshLayout?.isEnabled = true
            }

            else -> {
                val v = owner as AMSWebView
                v.swipeRefreshLayout?.isEnabled = false
                v.swipeRefreshLayout?.isRefreshing = false

                // With no context, the web view is neither reloaded nor shown offline, though the
                // layout is still re-enabled.
                v.context?.let { ctx ->
                    val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val active = cm.activeNetwork
                    val caps = active?.let { cm.getNetworkCapabilities(it) }
                    val online = caps != null &&
                            (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))

                    if (!online) {
                        v.showNoInternetView()
                    } else {
                        v.hideNoInternetView()
                        v.webView?.reload()
                    }
                }

                v.swipeRefreshLayout?.isEnabled = true
            }
        }
    }

    override fun onPolylineClick(polyline: Polyline) {
        val applier = owner as MapApplier
        // A matching polyline node stops the search; otherwise the last input handler's callback is used
        val callback: ((Polyline) -> Unit)? = run {
            var handlerCallback: ((Polyline) -> Unit)? = null
            // Reads MapApplier's decorations field by reflection, after making it accessible, and
            // walks the nodes in list order. For example, with nodes [handler A, handler B] and no
            // matching polyline node, B's callback is used because later handlers overwrite
            // earlier ones.
            for (node in MapApplier::class.java.getDeclaredField("decorations").apply { isAccessible = true }.get(applier) as List<*>) {
                // The matching polyline's own click callback wins over any input-handler callback,
                // even one seen earlier.
                if (node is PolylineNode && node.polyline == polyline) return@run node.onPolylineClick
                if (node is InputHandlerNode) handlerCallback = node.onPolylineClick
            }
            handlerCallback
        }
        callback?.invoke(polyline)
    }
}
