// Stand-ins for Firebase's package-private DelegatingScheduledExecutorService (its delegate executor), DelegatingScheduledFuture.Completer and the task wrapping a scheduled command.
package executors

import java.util.concurrent.Executor

class DelegatingExecutor(@JvmField val delegate: Executor)

class ScheduledTask {
    interface Completer<T> {
        fun set(value: T?)
        fun setException(error: Throwable)
    }
}

/** Runs the command, then completes its future with null or with what it threw (kind 0 is the only form). */
class WrappedTask(kind: Int, private val command: Runnable, private val completer: ScheduledTask.Completer<Any?>) : Runnable {
    override fun run() = try {
        command.run()
        completer.set(null)
    } catch (e: Exception) {
        completer.setException(e)
    }
}
