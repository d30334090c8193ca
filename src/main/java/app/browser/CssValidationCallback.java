/*
 * Logs the result of a script check on the page CSS; only the exact string "true" counts as valid,
 * and anything else, null included, is logged as invalid.
 */
package app.browser;

import android.util.Log;
import android.webkit.ValueCallback;

public final class CssValidationCallback implements ValueCallback<String> {
        @Override
        final public void onReceiveValue(String str) {
            if ("true".equals(str)) {
                Log.d("Base Library", "CSS is valid.");
            } else {
                Log.d("Base Library", "CSS is invalid or there was an error accessing CSS rules.");
            }

        }
    }
