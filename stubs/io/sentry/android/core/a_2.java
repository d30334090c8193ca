// Stand-in for Sentry's R8-renamed ANRWatchDog: x, a static its date-provider lambda reads.
package io.sentry.android.core;

public final class a_2 {
    public static int x;
}
