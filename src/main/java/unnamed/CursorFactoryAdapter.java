/*
 * Adapts a Kotlin four-argument function to SQLiteDatabase.CursorFactory by passing the database,
 * driver, edit table and query straight to it.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import kotlin.jvm.functions.Function4;

public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {
    public final Function4 callback;

    public CursorFactoryAdapter(Function4 function4) {
        this.callback = function4;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // A result that is not a Cursor fails at this cast with ClassCastException.
        return (Cursor) this.callback.invoke(database, driver, editTable, query);
    }
}
