// Stand-in for R8-renamed io.sentry.SentryLevel: the levels the tasks log at.
package io.sentry;

public final class z2_2 {
    public static final SentryLevel ERROR = SentryLevel.ERROR, WARNING = SentryLevel.WARNING;
}
