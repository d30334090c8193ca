// Stand-in for the cursor-factory lambda of sqlite-framework's FrameworkSQLiteDatabase.query(SupportSQLiteQuery): binds the
// query's arguments, then opens the cursor.
package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import kotlin.jvm.functions.Function4;

public final class QueryCursorFunction implements Function4<SQLiteDatabase, SQLiteCursorDriver, String, SQLiteQuery, Cursor> {
    private final SupportSQLiteQuery supportQuery;

    public QueryCursorFunction(SupportSQLiteQuery supportQuery) { this.supportQuery = supportQuery; }

    @Override
    public Cursor invoke(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        supportQuery.bindTo(new FrameworkSQLiteProgram(query));
        return new SQLiteCursor(driver, editTable, query);
    }
}
