// Stand-in for WorkManager's WorkForegroundRunnable: its own future and the worker whose ForegroundInfo it fetches.
package work;

import androidx.work.ListenableWorker;

import futures.ResultFuture;

public final class ForegroundRunnable {
    public final ResultFuture<Void> future = new ResultFuture<>();
    public final ListenableWorker worker;

    public ForegroundRunnable(ListenableWorker worker) { this.worker = worker; }
}
