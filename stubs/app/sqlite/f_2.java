// Stand-in for sqlite-framework's R8-renamed FrameworkSQLiteProgram: binds a query's arguments onto an SQLiteProgram; hands on to the real one.
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

public final class f_2 extends FrameworkSQLiteProgram {
    public f_2(SQLiteProgram program) { super(program); }
}
