/*
 * Records SQL argument bindings by 1-based index into parallel typed arrays, and bindTo later
 * replays them onto another StyleSpec. Instances are reused through a static TreeMap keyed by
 * capacity: obtain takes the smallest pooled instance large enough or builds a new one, and
 * recycle returns it. Both pool operations lock the map, and an obtained instance is removed from
 * it, so only one caller holds it until recycle.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;

public final class PooledBindings implements BoundQuery, StyleSpec {
    public static final TreeMap POOL = new TreeMap();
    public final int capacity;
    /**
     * Type code per index: 0 unbound, 1 null, 2 long, 3 double, 4 string, 5 blob; it picks which
     * parallel array bindTo reads.
     */
    public final int[] types;
    public final long[] longs;
    public final double[] doubles;
    public final String[] strings;
    public final byte[][] blobs;
    public volatile String sql;
    /**
     * Number of indexes bindTo replays, 1 through this value; when set by obtain it never exceeds
     * capacity.
     */
    public int bindCount;

    @Override
    public final void bindNull(int index) {
        types[index] = 1;
    }

    @Override
    public final void bindLong(int index, long value) {
        types[index] = 2;
        longs[index] = value;
    }

    @Override
    public final void bindDouble(int index, double value) {
        types[index] = 3;
        doubles[index] = value;
    }

    @Override
    public final void bindString(int index, String str) {
        // A null string is rejected here, while a null blob is accepted but makes bindTo throw.
        Intrinsics.checkNotNullParameter(str, "value");
        types[index] = 4;
        strings[index] = str;
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        types[index] = 5;
        blobs[index] = value;
    }

    @Override
    public final String getSql() {
        String value = sql;
        if (value == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        return value;
    }

    /**
     * Does nothing; an instance goes back to the pool only through recycle.
     */
    @Override
    public final void close() {
    }

    @Override
    public final void bindTo(StyleSpec statement) {
        int i = bindCount;
        int i2 = 1;
        if (1 <= i) {
            while (true) {
                // Index 0 is never read here, and a slot with code 0 matches no branch and is
                // skipped. Example: bindCount 2 with codes 2 and 4 binds a long at 1 and a string
                // at 2.
                int i3 = types[i2];
                if (i3 != 1) {
                    if (i3 != 2) {
                        if (i3 != 3) {
                            if (i3 != 4) {
                                if (i3 == 5) {
                                    byte[] bArr = blobs[i2];
                                    if (bArr == null) {
                                        throw new IllegalArgumentException("Required value was null.".toString());
                                    }
                                    statement.bindBlob(i2, bArr);
                                }
                            } else {
                                String str = strings[i2];
                                if (str == null) {
                                    throw new IllegalArgumentException("Required value was null.".toString());
                                }
                                statement.bindString(i2, str);
                            }
                        } else {
                            statement.bindDouble(i2, doubles[i2]);
                        }
                    } else {
                        statement.bindLong(i2, longs[i2]);
                    }
                } else {
                    statement.bindNull(i2);
                }
                if (i2 == i) {
                    return;
                }
                i2++;
            }
        }
    }

    public final void recycle() {
        TreeMap treeMap = POOL;
        synchronized (treeMap) {
            // Only one instance is kept per capacity; putting another of the same size replaces
            // the earlier one.
            treeMap.put(Integer.valueOf(capacity), this);
            // Keep the pool bounded: once it exceeds 15 entries, drop the largest ones down to 10.
            if (treeMap.size() > 15) {
                // With 16 entries, 6 are removed starting from the largest capacity, leaving the
                // 10 smallest.
                int size = treeMap.size() - 10;
                Iterator descendingIterator = treeMap.descendingKeySet().iterator();
                Intrinsics.checkNotNullExpressionValue(descendingIterator, "queryPool.descendingKeySet().iterator()");
                while (true) {
                    int iteration = size - 1;
                    if (size > 0) {
                        descendingIterator.next();
                        descendingIterator.remove();
                        size = iteration;
                    } else {
                        break;
                    }
                }
            }
        }
    }

    public static final PooledBindings obtain(String str, int i) {
        TreeMap treeMap = POOL;
        synchronized (treeMap) {
            // ceilingEntry picks the smallest capacity not below the requested count: with pooled
            // sizes 4, 8 and 16, a request for 5 gets the 8, set to bind 5 arguments.
            Map.Entry ceilingEntry = treeMap.ceilingEntry(Integer.valueOf(i));
            if (ceilingEntry != null) {
                treeMap.remove(ceilingEntry.getKey());
                PooledBindings queryPooledStatement = (PooledBindings) ceilingEntry.getValue();
                Objects.requireNonNull(queryPooledStatement);
                // Values bound during an earlier use are not cleared, so each index up to the new
                // bindCount should be bound again before bindTo.
                queryPooledStatement.sql = str;
                queryPooledStatement.bindCount = i;
                return queryPooledStatement;
            }
        }
        PooledBindings queryPooledStatement2 = new PooledBindings(i);
        queryPooledStatement2.sql = str;
        queryPooledStatement2.bindCount = i;
        return queryPooledStatement2;
    }

    public PooledBindings(int capacity) {
        this.capacity = capacity;
        // One extra slot, so indexes 1 through capacity fit directly.
        int size = capacity + 1;
        this.types = new int[size];
        this.longs = new long[size];
        this.doubles = new double[size];
        this.strings = new String[size];
        this.blobs = new byte[size][];
    }
}
