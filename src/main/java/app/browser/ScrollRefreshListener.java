/*
 * Keeps pull-to-refresh in step with the web view's scroll position. On every scroll change it
 * enables or disables the AMSWebView's SwipeRefreshLayout and sets its refresh trigger distance to
 * 20.
 */
package app.browser;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appmysite.baselibrary.webview.AMSWebView;

public final class ScrollRefreshListener implements ViewTreeObserver.OnScrollChangedListener {
        public final AMSWebView amsWebView;

    public ScrollRefreshListener(AMSWebView amsWebView) {
        this.amsWebView = amsWebView;

    }

    @Override
    public final void onScrollChanged() {
        AMSWebView amsWebView = this.amsWebView;
        SwipeRefreshLayout swipeRefreshLayout = amsWebView.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            View view = amsWebView.webView;
            // Pull-to-refresh is only allowed while the page is scrolled to the top
            boolean enabled = (view != null && view.getScrollY() == 0) && ((view != null && view.canScrollVertically(-1)) ^ true);
            swipeRefreshLayout.setEnabled(enabled);
        }
        SwipeRefreshLayout swipeRefreshLayout2 = amsWebView.swipeRefreshLayout;
        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setDistanceToTriggerSync(20);
        }

    }
}
