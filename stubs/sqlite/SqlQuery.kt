// Stand-in for androidx.sqlite's SupportSQLiteQuery under an invented name; hands on to SimpleSQLiteQuery.
package sqlite

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class SqlQuery(sql: String, args: Array<Any?>?) : SupportSQLiteQuery by SimpleSQLiteQuery(sql, args)
