package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import eg.r;

import x4.c_2$a;

/**
 * Implementation of {@link SQLiteDatabase.CursorFactory} that forwards queries
 * to the provided Function.
 */
public final class DelegatingCursorFactory implements SQLiteDatabase.CursorFactory {

  /** Wrapped Function that returns a Cursor when applied with given arguments. */
  public final r function;

  /** Constructs a DelegatingCursorFactory with the provided Function. */
  public DelegatingCursorFactory(c_2$a function) {
    // The argument is kept as an r; its g method produces every cursor.
    this.function = function;
  }

  @Override
  public final Cursor newCursor(
      SQLiteDatabase db,
      SQLiteCursorDriver masterQuery,
      String editTable,
      SQLiteQuery query) {
    // All four arguments are passed on in order. The result must be a Cursor or the cast throws
    // ClassCastException.
    return (Cursor) function.g(db, masterQuery, editTable, query);
  }
}
