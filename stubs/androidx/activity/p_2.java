// Stand-in for an R8-renamed logging helper that the app calls as androidx.activity.p_2.k(tag, msg) (l, O, P: Log.e, Log.w):
// hands on to android.util.Log.
package androidx.activity;

import android.util.Log;

public final class p_2 {
    private p_2() {}

    public static void k(String tag, String message) {
        Log.d(tag, message);
    }

    public static void l(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void O(String tag, String message) {
        Log.w(tag, message);
    }

    public static void P(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
