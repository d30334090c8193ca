// Stand-in for WorkManager 2.8's ConstraintTrackingWorker state (2.10's coroutine worker has none): its lock, whether its
// constraints are unmet, and its result future.
package work;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public final class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableFuture<ListenableWorker.Result> future = SettableFuture.create();
}
