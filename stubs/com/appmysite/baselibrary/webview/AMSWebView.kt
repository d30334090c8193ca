// Stand-in for the vendor UI library's web view (not published on any registry): a WebView inside a pull-to-refresh
// layout, wired to the app's app.browser helpers: refresh only at the top, keyboard padding, element hiding by the
// web-view settings, an HTTP-auth dialog, and a page bridge whose posted text reaches contentCallback.
package com.appmysite.baselibrary.webview

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.browser.AuthDialogClickListener
import app.browser.ContentCallback
import app.browser.ContentManager
import app.browser.CssValidationCallback
import app.browser.HttpAuthClickListener
import app.browser.JsResultLogger
import app.browser.JsTagResultLogger
import app.browser.KeyboardListener
import app.browser.KeyboardVisibilityListener
import app.browser.ScrollRefreshListener
import app.evrilio.android.R
import app.evrilio.android.network.response.settingsResponse.WebViewSettings
import app.pagelist.ui.PageRefreshListener
import kotlin.jvm.internal.Ref

class AMSWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @JvmField var swipeRefreshLayout: SwipeRefreshLayout? = SwipeRefreshLayout(context)
    @JvmField var webView: WebView? = WebView(context)
    @JvmField var isKeyboardOpen = false
    @JvmField var keyboardListener: KeyboardListener? = null
    /** The view whose root is padded above the keyboard. */
    @JvmField val rootView1: View = this
    /** The root's bottom padding while the keyboard is closed. */
    @JvmField var bottomPadding = 0
    /** Which page elements to hide once a page has loaded. */
    var webViewSettings: WebViewSettings? = null
    @JvmField var contentCallback: ContentCallback? = null
    private val noInternetView = TextView(context)

    init {
        orientation = VERTICAL
        noInternetView.setText(R.string.no_internet)
        noInternetView.visibility = View.GONE
        addView(noInternetView)
        swipeRefreshLayout!!.addView(webView)
        addView(swipeRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        swipeRefreshLayout!!.setOnRefreshListener(PageRefreshListener(this, 1))
        webView!!.settings.javaScriptEnabled = true
        webView!!.addJavascriptInterface(ContentManager(this), "AMSBridge")
        webView!!.viewTreeObserver.addOnScrollChangedListener(ScrollRefreshListener(this))
        viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(this, Ref.IntRef()))
        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) = hideElements(view)

            override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) =
                askForCredentials(view, handler, host, realm)
        }
    }

    fun showNoInternetView() {
        noInternetView.visibility = View.VISIBLE
    }

    fun hideNoInternetView() {
        noInternetView.visibility = View.GONE
    }

    /** Hides the elements the settings name by class and by id, then checks the page's CSS. */
    private fun hideElements(view: WebView) {
        val settings = webViewSettings ?: return
        settings.hide_html_element_by_class.split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            view.evaluateJavascript("document.querySelectorAll('.$it').forEach(function(e){e.style.display='none';});", JsResultLogger())
        }
        settings.hide_html_element_by_id.split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            view.evaluateJavascript("(function(e){if(e){e.style.display='none';}})(document.getElementById('$it'));", JsTagResultLogger())
        }
        view.evaluateJavascript("(function(){try{return document.styleSheets.length>=0;}catch(e){return false;}})()", CssValidationCallback())
    }

    /** Asks for a user name and password for [host]/[realm]; proceeds with them, or cancels. */
    private fun askForCredentials(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        val user = EditText(context).apply { setHint(R.string.email) }
        val password = EditText(context).apply { setHint(R.string.password) }
        val form = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(user)
            addView(password)
        }
        AlertDialog.Builder(context).setTitle(realm).setView(form)
            .setPositiveButton(R.string.login, HttpAuthClickListener(view, host, realm, user, password, handler))
            .setNegativeButton(R.string.cancel, AuthDialogClickListener(handler, 0))
            .show()
    }
}
