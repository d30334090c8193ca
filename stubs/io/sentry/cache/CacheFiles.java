// Stand-in for Sentry's package-private CacheUtils: store keeps a value as JSON in a cache folder, delete removes it; hands
// on to the real CacheUtils.
package io.sentry.cache;

import io.sentry.SentryOptions;

public final class CacheFiles {
    public static void store(SentryOptions options, Object value, String dir, String file) { CacheUtils.store(options, value, dir, file); }

    public static void delete(SentryOptions options, String dir, String file) { CacheUtils.delete(options, dir, file); }
}
