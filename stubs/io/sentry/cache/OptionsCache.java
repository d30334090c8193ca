// Stand-in for the state of Sentry's PersistingOptionsObserver (public class, private members): its options; store keeps a
// value in the options cache (CacheUtils).
package io.sentry.cache;

import io.sentry.SentryOptions;

public final class OptionsCache {
    public final SentryOptions options;

    public OptionsCache(SentryOptions options) { this.options = options; }

    public void store(Object value, String file) { CacheUtils.store(options, value, PersistingOptionsObserver.OPTIONS_CACHE, file); }
}
