/*
 * Upserts as insert-then-update: a -1 from the ignoring insert means the primary key already
 * exists, so the same object is then written with update.
 */
package unnamed;

/**
 * Base of the Room DAOs: an insert that ignores a conflicting row, an update that replaces, and
 * insertOrUpdate built on the two (the generated DAOs run it inside a transaction).
 */
public abstract class BaseDao {

    /**
     * @return the new row id, or -1 when a row with the same primary key already exists.
     */
    public abstract Long insertAndReturnId(Object item);

    public abstract void update(Object item);

    public void insertOrUpdate(Object item) {
        if (insertAndReturnId(item) == -1L) update(item);
    }
}
