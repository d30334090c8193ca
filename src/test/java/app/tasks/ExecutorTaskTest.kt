/*
 * ExecutorTask selector 0 reports a SQL statement together with its arguments. Selector 1 hands a
 * command to a delegating executor and completes a completer with the outcome.
 */
package app.tasks

import executors.DelegatingExecutor
import executors.ScheduledTask
import java.util.concurrent.CompletableFuture
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExecutorTaskTest {
    @Test
    fun execSqlIsReportedWithItsArguments() {
        val queries = RecordedQueries()

        ExecutorTask(queries.database(), "delete from post where id = ?", listOf(3), 0).run()

        assertEquals(listOf("delete from post where id = ?" to listOf<Any?>(3)), queries.seen)
    }

    @Test
    fun scheduledCommandRunsOnTheDelegateAndCompletesItsFuture() {
        val queued = mutableListOf<Runnable>()
        var ran = false
        val done = CompletableFuture<Any?>()

        // The executor only queues the wrapped command, so nothing runs until the test runs the
        // queued item.
        ExecutorTask(DelegatingExecutor { queued += it }, Runnable { ran = true }, completer(done), 1).run()
        assertFalse(ran)
        queued.single().run()

        assertTrue(ran)
        // A command that returns normally completes the future with null.
        assertNull(done.get())
        val failed = CompletableFuture<Any?>()
        // Runnable::run executes inline, so the thrown error reaches the completer before run
        // returns.
        ExecutorTask(DelegatingExecutor(Runnable::run), Runnable { error("boom") }, completer(failed), 1).run()
        assertTrue(failed.isCompletedExceptionally)
    }

    /**
     * Lets the tests read the completer's outcome through the future's done and exceptional
     * states.
     */
    private fun completer(future: CompletableFuture<Any?>) = object : ScheduledTask.Completer<Any?> {
        override fun set(value: Any?) { future.complete(value) }
        override fun setException(error: Throwable) { future.completeExceptionally(error) }
    }
}
