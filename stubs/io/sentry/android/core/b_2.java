// Stand-in for Sentry's R8-renamed ActivityFramesTracker: its frame-metrics aggregator (a) and options (b).
package io.sentry.android.core;

import androidx.core.app.FrameMetricsAggregator;

import io.sentry.SentryOptions;

public final class b_2 {
    public final FrameMetricsAggregator a;
    public final SentryOptions b;

    public b_2(FrameMetricsAggregator aggregator, SentryOptions options) { a = aggregator; b = options; }
}
