// Stand-ins for the vendor web view's page bridge (ContentManager) and content callback (ContentCallback): text the page
// posts reaches the web view's callback on the main thread.
package app.browser

import android.webkit.JavascriptInterface
import com.appmysite.baselibrary.webview.AMSWebView

fun interface ContentCallback {
    fun onContentReceived(text: String)
}

class ContentManager(@JvmField val host: AMSWebView) {
    @JavascriptInterface
    fun postMessage(text: String) {
        host.post(DispatchRunnable(0, this, text))
    }
}
