// Stand-in for the vendor UI library's web view (not published on any registry): a WebView inside a
// pull-to-refresh layout, with a no-internet message.
package com.appmysite.baselibrary.webview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.evrilio.android.R
import app.pagelist.ui.PageRefreshListener

class AMSWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var swipeRefreshLayout: SwipeRefreshLayout? = SwipeRefreshLayout(context)
    var webView: WebView? = WebView(context)
    private val noInternetView = TextView(context)

    init {
        orientation = VERTICAL
        noInternetView.setText(R.string.no_internet)
        noInternetView.visibility = View.GONE
        addView(noInternetView)
        swipeRefreshLayout!!.addView(webView)
        addView(swipeRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        swipeRefreshLayout!!.setOnRefreshListener(PageRefreshListener(this, 1))
    }

    fun showNoInternetView() {
        noInternetView.visibility = View.VISIBLE
    }

    fun hideNoInternetView() {
        noInternetView.visibility = View.GONE
    }
}
