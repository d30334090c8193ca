// Stand-in for androidx.sqlite's R8-renamed SupportSQLiteQuery: f binds the query's arguments (bindTo); hands on to the wrapped query.
package w4

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class e_2(private val query: SupportSQLiteQuery) {
    fun f(program: SupportSQLiteProgram) = query.bindTo(program)
}
