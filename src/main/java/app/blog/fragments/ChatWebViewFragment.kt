package app.blog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.evrilio.android.R
import com.appmysite.baselibrary.webview.AMSWebView
import config.AppConfig
import network.SettingsManager

/** Chat with the site: its chat page (or the "url" argument) in the web view, with the elements the settings hide hidden. */
class ChatWebViewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screen = titledScreen(inflater.context, getString(R.string.chat_with_us))
        val web = AMSWebView(inflater.context)
        // Height 0 with weight 1 gives the web view all the space under the title bar.
        screen.addView(web, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        // Applied before the URL loads. It is null when no settings are saved.
        web.webViewSettings = SettingsManager.getInstance().loadSettings(inflater.context)?.webViewSettings
        // A "url" argument wins. Otherwise baseUrl plus "chat", so baseUrl must end with a slash.
        web.webView?.loadUrl(arguments?.getString("url") ?: (AppConfig.baseUrl + "chat"))
        return screen
    }
}
