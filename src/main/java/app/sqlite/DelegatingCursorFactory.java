package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import kotlin.jvm.functions.Function4;

import sqlite.QueryCursorFunction;

/**
 * Implementation of {@link SQLiteDatabase.CursorFactory} that forwards queries
 * to the provided Function.
 */
public final class DelegatingCursorFactory implements SQLiteDatabase.CursorFactory {

  /** Wrapped Function that returns a Cursor when applied with given arguments. */
  public final Function4 function;

  /** Constructs a DelegatingCursorFactory with the provided Function. */
  public DelegatingCursorFactory(QueryCursorFunction function) {
    // The argument is kept as a Function4; its invoke method produces every cursor.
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
    return (Cursor) function.invoke(db, masterQuery, editTable, query);
  }
}
