// Stand-in for the state of Sentry's PersistingScopeObserver (public class, private members): its options.
package io.sentry.cache;

import io.sentry.SentryOptions;

public final class ScopeCache {
    public final SentryOptions options;

    public ScopeCache(SentryOptions options) { this.options = options; }
}
