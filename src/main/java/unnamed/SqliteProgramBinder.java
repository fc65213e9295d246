/*
 * Adapts an SQLiteProgram to StyleSpec by passing each bind call and close straight through with
 * the same position and value. The delegate and string values are checked by NullChecks first.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

/**
 * Forwards StyleSpec calls to an SQLiteProgram.
 */
public class SqliteProgramBinder implements StyleSpec {
    public final SQLiteProgram delegate;

    /**
     * Creates a wrapper around an SQLiteProgram.
     *
     * @param delegate a SQLite program
     */
    public SqliteProgramBinder(SQLiteProgram delegate) {
        NullChecks.checkParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    /**
     * Positions are 1-based, as in SQLiteProgram.
     */
    @Override
    public final void bindNull(int position) {
        delegate.bindNull(position);
    }

    @Override
    public final void bindBlob(int position, byte[] bytes) {
        delegate.bindBlob(position, bytes);
    }

    @Override
    public final void close() {
        delegate.close();
    }

    @Override
    public final void bindLong(int position, long value) {
        delegate.bindLong(position, value);
    }

    @Override
    public final void bindDouble(int position, double value) {
        delegate.bindDouble(position, value);
    }

    /**
     * Only strings are checked here; bindBlob passes its array through unchecked.
     */
    @Override
    public final void bindString(int position, final String value) {
        NullChecks.checkParameter(value, "value");
        delegate.bindString(position, value);
    }
}
