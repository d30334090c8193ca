// Stand-in for WorkManager 2.8's ConstraintTrackingWorker state (2.10's coroutine worker has none): lock n, areConstraintsUnmet o, result future p.
package work;

public final class ConstraintTrackingWorker {
    public final Object n = new Object();
    public volatile boolean o;
    public final v5.c_2<androidx.work.c_2.a_2> p = new v5.c_2<>();
}
