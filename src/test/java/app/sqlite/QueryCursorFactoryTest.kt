/*
 * Checks that QueryCursorFactory binds both arguments of a SimpleSQLiteQuery, in order, before the
 * cursor runs against an in-memory table.
 */
package app.sqlite

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QueryCursorFactoryTest {
    @Test
    fun theQueryBindsItsArgumentsBeforeTheCursorRuns() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("create table tag(name text, posts integer)")
        db.execSQL("insert into tag values ('news', 4), ('sport', 9), ('art', 1)")
        val sql = "select name from tag where posts > ? and name <> ? order by name"

        db.rawQueryWithFactory(QueryCursorFactory(SimpleSQLiteQuery(sql, arrayOf(2, "sport"))), sql, null, null).use {
            // posts > 2 keeps news and sport, and name <> sport then leaves only news, so a count
            // of 1 shows both values were bound.
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("news", it.getString(0))
        }
    }
}
