package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import app.sqlite.f_2;

/**
 * Implementation of {@link SQLiteDatabase.CursorFactory} that lets the provided query
 * bind its arguments before the cursor is created.
 */
public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {

    public final w4.e_2 queryCallback;

    public QueryCursorFactory(w4.e_2 queryCallback) {
        this.queryCallback = queryCallback;
    }

    @Override
    public final Cursor newCursor(
            SQLiteDatabase db,
            SQLiteCursorDriver masterQuery,
            String editTable,
            SQLiteQuery query) {
        // The callback runs before the cursor is built, so whatever it binds on the query is in
        // place when the cursor executes it.
        queryCallback.f(new f_2(query));
        return new SQLiteCursor(masterQuery, editTable, query);
    }
}
