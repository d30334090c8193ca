/*
 * Detects the soft keyboard on each global layout pass by comparing the root view's height with
 * the bottom of the visible window frame. While the gap stays at or below 15% of the height and
 * the keyboard is not marked open, the gap is stored in keyboardDiff as a baseline. When the gap
 * exceeds the threshold, it marks the keyboard open once, notifies the listener, pads the root
 * view's bottom and scrolls the focused page element into view. When the gap falls back, it
 * notifies the listener of the close and restores the saved bottom padding. The isKeyboardOpen
 * flag on AMSWebView is the state shared across passes.
 */
package app.browser;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.appmysite.baselibrary.webview.AMSWebView;

import kotlin.jvm.internal.Ref;
import theme.AppTheme;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Ref.IntRef keyboardDiff;

        public final AMSWebView amsWebView;

    public KeyboardVisibilityListener(AMSWebView amsWebView, Ref.IntRef keyboardDiff) {
         this.amsWebView = amsWebView;
         this.keyboardDiff = keyboardDiff;

    }

    @Override
    public final void onGlobalLayout() {
        AMSWebView amsWebView = this.amsWebView;
        Ref.IntRef keyboardDiff = this.keyboardDiff;
        try {
            Rect rect = new Rect();
            amsWebView.getRootView().getWindowVisibleDisplayFrame(rect);
            int height = amsWebView.getRootView().getHeight();
            // Example: a 2000 px root whose visible frame ends at 1200 gives 800, above the
            // threshold of 300.
            int keyboardHeight = height - rect.bottom;
            double keyboardSize = (double) keyboardHeight;
            // The keyboard counts as open once it covers more than 15% of the root view
            double threshold = ((double) height) * 0.15d;
            if (keyboardSize <= threshold && !amsWebView.isKeyboardOpen) {
                keyboardDiff.element = keyboardHeight;
            }
            if (keyboardSize > threshold) {
                // This requires a web view and a keyboard not already marked open, so repeated
                // layout passes while the keyboard stays open do nothing.
                if (!(amsWebView.webView == null || amsWebView.isKeyboardOpen)) {
                    KeyboardListener keyboardListener = amsWebView.keyboardListener;
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardOpened();
                    }
                    amsWebView.isKeyboardOpen = true;
                    // The stored baseline and the theme offset are subtracted: an 800 px gap with
                    // a 100 px baseline and an offset of 50 gives a padding of 650.
                    int bottomPadding = (keyboardHeight - keyboardDiff.element) - AppTheme.bottomOffset;
                    StringBuilder sb = new StringBuilder();
                    sb.append(height);
                    sb.append('-');
                    View view = amsWebView.rootView1;
                    sb.append(view.getRootView().getHeight());
                    sb.append("- ");
                    sb.append(amsWebView.bottomPadding);
                    Log.d("KeyBoardOpenedWebView", sb.toString());
                    amsWebView.getRootView().setPadding(0, 0, 0, bottomPadding);
                    amsWebView.getRootView().setFitsSystemWindows(true);
                    WebView webView = amsWebView.webView;
                    if (webView != null) {
                        webView.evaluateJavascript("if (document.activeElement) { document.activeElement.scrollIntoView({behavior: \"smooth\", block: \"center\", inline: \"nearest\"}); }", null);
                        return;
                    }
                    return;
                }
                return;
            }
            Log.d("KeyBoardClosed", "- " + amsWebView.bottomPadding);
            if (amsWebView.isKeyboardOpen) {
                KeyboardListener keyboardListener2 = amsWebView.keyboardListener;
                if (keyboardListener2 != null) {
                    keyboardListener2.onKeyboardClosed();
                }
                amsWebView.isKeyboardOpen = false;
                amsWebView.getRootView().setPadding(0, 0, 0, amsWebView.bottomPadding);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
