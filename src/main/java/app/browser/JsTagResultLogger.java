package app.browser;

import android.webkit.ValueCallback;

/**
 * Passed to evaluateJavascript where the script's return value is not needed.
 */
final public class JsTagResultLogger implements ValueCallback<String> {
    @Override
    public final void onReceiveValue(String value) {
        // The script result is not used.
    }
}
