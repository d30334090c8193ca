// Stand-in for Sentry's R8-renamed CacheUtils: d stores a value as JSON in a cache folder, a deletes it; hands on to the real CacheUtils.
package io.sentry.cache;

import io.sentry.SentryOptions;

public final class b_2 {
    public static void d(SentryOptions options, Object value, String dir, String file) { CacheUtils.store(options, value, dir, file); }

    public static void a(SentryOptions options, String dir, String file) { CacheUtils.delete(options, dir, file); }
}
