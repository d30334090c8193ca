// Stand-in for the private state of Sentry's ActivityFramesTracker: its frame-metrics aggregator and options.
package io.sentry.android.core;

import androidx.core.app.FrameMetricsAggregator;

import io.sentry.SentryOptions;

public final class FramesTracker {
    public final FrameMetricsAggregator frameMetricsAggregator;
    public final SentryOptions options;

    public FramesTracker(FrameMetricsAggregator aggregator, SentryOptions options) { frameMetricsAggregator = aggregator; this.options = options; }
}
