// Stand-in for WorkManager's R8-renamed ConstraintTrackingWorkerKt: a is its log TAG, read from the real class.
package app.tasks2

object b_2 {
    @JvmField val a = Class.forName("androidx.work.impl.workers.ConstraintTrackingWorkerKt").getDeclaredField("TAG")
        .apply { isAccessible = true }.get(null) as String
}
