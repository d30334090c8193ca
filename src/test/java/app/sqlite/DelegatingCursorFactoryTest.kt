/*
 * Runs a real in-memory SQLite query through DelegatingCursorFactory wrapping a
 * QueryCursorFunction and checks that the bound argument 2 filters the rows. The raw query is
 * given null selection args, so the value can only come from the SimpleSQLiteQuery binding it.
 */
package app.sqlite

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sqlite.QueryCursorFunction

@RunWith(RobolectricTestRunner::class)
class DelegatingCursorFactoryTest {
    @Test
    fun queryCursorFactoryBindsTheArgumentsAndReadsTheRows() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("create table post(id integer, title text)")
        db.execSQL("insert into post values (1, 'first'), (2, 'second'), (3, 'third')")
        val sql = "select title from post where id >= ? order by id"

        db.rawQueryWithFactory(DelegatingCursorFactory(QueryCursorFunction(SimpleSQLiteQuery(sql, arrayOf(2)))), sql, null, null).use {
            // Reads the first column until moveToNext fails; ids 2 and 3 match id >= 2.
            assertEquals(listOf("second", "third"), generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList())
        }
    }
}
