/*
 * Runs TransactionCacheTask against two targets under Robolectric: a Database carrying a
 * RecordedQueries callback, and a Sentry ScopeCache in a temporary directory, and checks what each
 * receives or stores.
 */
package app.tasks

import io.sentry.SentryOptions
import io.sentry.cache.ScopeCache
import java.io.File
import java.nio.file.Files
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransactionCacheTaskTest {
    @Test
    fun queryIsReportedWithoutArguments() {
        val queries = RecordedQueries()

        TransactionCacheTask("select * from tag", 0, queries.database()).run()

        // Exactly one report, with an empty argument list, is expected.
        assertEquals(listOf("select * from tag" to emptyList<Any?>()), queries.seen)
    }

    @Test
    fun transactionNameIsStoredThenDeleted() {
        val dir = Files.createTempDirectory("sentry").toFile()
        val observer = ScopeCache(SentryOptions().apply { cacheDirPath = dir.path })
        val file = File(dir, ".scope-cache/transaction.json")

        TransactionCacheTask("HomeActivity", 1, observer).run()
        assertEquals("\"HomeActivity\"", file.readText())
        // A null name must remove the stored file, not write an empty one.
        TransactionCacheTask(null, 1, observer).run()

        assertFalse(file.exists())
    }
}
