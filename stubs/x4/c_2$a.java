// Stand-in for sqlite-framework's R8-renamed cursor factory of FrameworkSQLiteDatabase.query(SupportSQLiteQuery): binds the query's arguments, then opens the cursor.
package x4;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

public final class c_2$a implements eg.r<SQLiteDatabase, SQLiteCursorDriver, String, SQLiteQuery, Cursor> {
    private final SupportSQLiteQuery supportQuery;

    public c_2$a(SupportSQLiteQuery supportQuery) { this.supportQuery = supportQuery; }

    @Override
    public Cursor g(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        supportQuery.bindTo(new FrameworkSQLiteProgram(query));
        return new SQLiteCursor(driver, editTable, query);
    }
}
