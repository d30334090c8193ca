// Stand-in for Crashlytics' R8-renamed Logger: q is the default logger, k logs at debug, s warns; hands on to android.util.Log.
package a6;

import android.util.Log;

public final class d_2 {
    public static final d_2 q = new d_2("FirebaseCrashlytics");
    private final String tag;

    private d_2(String tag) { this.tag = tag; }

    public void k(String message) { Log.d(tag, message); }

    public void s(String message, Throwable error) { Log.w(tag, message, error); }
}
