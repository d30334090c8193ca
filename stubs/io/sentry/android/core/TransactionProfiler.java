// Stand-in for Sentry's AndroidTransactionProfiler: onTransactionFinish finishes a transaction's profile on the real profiler,
// timedOutProfilingData keeps a timed-out one's.
package io.sentry.android.core;

import io.sentry.ITransaction;
import io.sentry.ITransactionProfiler;
import io.sentry.PerformanceCollectionData;
import io.sentry.ProfilingTraceData;
import io.sentry.SentryOptions;

import java.util.List;

public final class TransactionProfiler {
    /**
     * This stub never sets it, unlike the real profiler, which keeps a timed-out profile here.
     */
    public ProfilingTraceData timedOutProfilingData;
    private final ITransactionProfiler profiler;
    private final SentryOptions options;

    public TransactionProfiler(ITransactionProfiler profiler, SentryOptions options) { this.profiler = profiler; this.options = options; }

    /** The public profiler API takes no time-out flag: a timed-out transaction is finished like any other. */
    public ProfilingTraceData onTransactionFinish(ITransaction transaction, boolean timedOut, List<PerformanceCollectionData> data) {
        return profiler.onTransactionFinish(transaction, data, options);
    }
}
