/*
 * Runs one of four unrelated actions, chosen by kind, on target and payload cast to the types that
 * kind expects. Kind 0 reports an SQL string with an empty argument list to the database's query
 * callback. Kind 1 chains a worker's foreground info into a result future, or cancels that future.
 * Kind 2 adds a provider, or its resolved value, to a pending set while holding the set's lock.
 * Any other kind requests a highest-priority upload and then counts down a latch. If a kind is
 * paired with objects of other types, the casts fail with ClassCastException.
 */
package app.tasks;

import android.database.SQLException;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;
import reports.Report;

public final class ConcurrentTask
        implements Runnable
{
    /**
     * Selects the branch in run. Any value other than 0, 1 or 2 falls through to the upload
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ConcurrentTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public final void run() {
        switch (this.kind) {
            case 0 -> {
                Database task = (Database) this.target;
                String str = (String) this.payload;
                Intrinsics.checkNotNullParameter(task, "this$0");
                Intrinsics.checkNotNullParameter(str, "$sql");
                task.queryCallback.onQuery(str, java.util.Collections.emptyList());
            }
            case 1 -> {
                work.ForegroundRunnable runnable = (work.ForegroundRunnable) this.target;
                futures.ResultFuture future = (futures.ResultFuture) this.payload;
                // When the runnable's own future holds a Cancellation, the result future is
                // cancelled instead of being chained to the worker's foreground info.
                if (!(runnable.future.value instanceof futures.BaseFuture.Cancellation))
                    future.setFuture(runnable.worker.getForegroundInfoAsync());
                else
                    future.cancel(true);
            }
            case 2 -> {
                components.PendingSet temporalState = (components.PendingSet) this.target;
                com.google.firebase.inject.Provider lifecycleState = (com.google.firebase.inject.Provider) this.payload;
                synchronized (temporalState) {
                    // While values is null the provider is queued as it is. Once values exists,
                    // the provider is resolved at once and its result is stored. Holding the lock
                    // keeps the check and the add together against other code that synchronizes on
                    // the same set.
                    if (temporalState.values == null)
                        temporalState.providers.add(lifecycleState);
                    else
                        temporalState.values.add(lifecycleState.get());
                }
            }
            default -> {
                crash.ReportSender attachment = (crash.ReportSender) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.payload;
                attachment.getClass();
                try {
                    delivery.Transport<Report> event = attachment.transport;
                    delivery.Priority type = delivery.Priority.HIGHEST;
                    // Only a TransportImpl exposes a context whose priority can be raised. Any
                    // other transport throws IllegalArgumentException, which the SQLException
                    // catch does not handle, so countDown is not reached in that case.
                    if (event instanceof runtime.TransportImpl) {
                        runtime.TransportContext context = ((runtime.TransportImpl) event).transportContext.withPriority(type);
                        runtime.TransportRuntime.getInstance().uploader.upload(context, 1);
                    } else {
                        throw new IllegalArgumentException("Expected instance of TransportImpl.");
                    }
                }
                catch (SQLException ex) {}
                // Reached after an upload request returns or an SQLException is swallowed, and
                // releases any thread waiting on the latch.
                countDownLatch.countDown();
            }
        }
    }
}
