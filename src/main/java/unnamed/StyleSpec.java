/*
 * Typed bind calls for SQL parameters, one per value type, plus close.
 */
package unnamed;

/**
 * Bind target of a SQL statement or query: bind indices are 1-based.
 */
public interface StyleSpec {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void close();
}
