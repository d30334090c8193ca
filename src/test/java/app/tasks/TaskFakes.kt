/*
 * Test doubles that capture output: RecordedQueries keeps each query text and argument list a Room
 * query callback receives, and can wrap itself in a Database, while RecordedLog keeps one "level
 * message" line per Sentry log call and builds options that log to it.
 */
package app.tasks

import androidx.room.RoomDatabase
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions

/** Records the queries a Room query-logging task reports. */
class RecordedQueries : RoomDatabase.QueryCallback {
    val seen = mutableListOf<Pair<String, List<Any?>>>()

    override fun onQuery(sqlQuery: String, bindArgs: List<Any?>) {
        seen += sqlQuery to bindArgs
    }

    /**
     * The wrapped Closeable is an empty lambda, so closing this Database does nothing.
     */
    fun database() = Database({}, this)
}

/** Records what Sentry logs through options built by [options]. */
class RecordedLog : ILogger {
    val lines = mutableListOf<String>()

    override fun log(level: SentryLevel, message: String, vararg args: Any?) { lines += "$level $message" }
    override fun log(level: SentryLevel, message: String, throwable: Throwable?) { lines += "$level $message" }
    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) { lines += "$level $message" }
    override fun isEnabled(level: SentryLevel?) = true

    fun options() = SentryOptions().also { it.isDebug = true; it.setLogger(this) }
}
