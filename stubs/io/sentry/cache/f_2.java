// Stand-in for Sentry's R8-renamed PersistingScopeObserver: its options (a).
package io.sentry.cache;

import io.sentry.SentryOptions;

public final class f_2 {
    public final SentryOptions a;

    public f_2(SentryOptions options) { a = options; }
}
