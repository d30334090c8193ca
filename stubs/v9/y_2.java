// Stand-in for the Facebook SDK's R8-renamed FacebookSdk: a() is the application context it was set up with.
package v9;

import android.content.Context;

public final class y_2 {
    public static Context context;

    public static Context a() { return context; }
}
