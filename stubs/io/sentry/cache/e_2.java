// Stand-in for Sentry's R8-renamed PersistingOptionsObserver: its options (a); i stores a value in the options cache (CacheUtils).
package io.sentry.cache;

import io.sentry.SentryOptions;

public final class e_2 {
    public final SentryOptions a;

    public e_2(SentryOptions options) { a = options; }

    public void i(Object value, String file) { CacheUtils.store(a, value, PersistingOptionsObserver.OPTIONS_CACHE, file); }
}
