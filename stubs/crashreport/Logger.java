// Stand-in for Crashlytics' Logger (Crashlytics is not in the build): the default logger, d logs at debug, w warns; hands on
// to android.util.Log.
package crashreport;

import android.util.Log;

public final class Logger {
    public static final Logger DEFAULT_LOGGER = new Logger("FirebaseCrashlytics");
    private final String tag;

    private Logger(String tag) { this.tag = tag; }

    /**
     * Always logs; Crashlytics first checks Log.isLoggable.
     */
    public void d(String message) { Log.d(tag, message); }

    public void w(String message, Throwable error) { Log.w(tag, message, error); }
}
