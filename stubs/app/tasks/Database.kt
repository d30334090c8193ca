// Stand-in for Room's QueryInterceptorDatabase (the database it wraps, its query callback) and QueryInterceptorProgram (the arguments bound so far).
package app.tasks

import androidx.room.RoomDatabase
import java.io.Closeable

/**
 * Calls the query callback for nothing, unlike Room's wrapper.
 */
class Database(database: Closeable, @JvmField val queryCallback: RoomDatabase.QueryCallback) : Closeable by database

class QueryInterceptorProgram {
    @JvmField val bindArgsCache = mutableListOf<Any?>()
}
