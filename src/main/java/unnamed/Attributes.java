package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

/**
 * A Map-like storage of attribute keys and values.
 * <p />
 * Keys starting with "/" are internal: they are kept on clone, but hidden from iteration and output.
 */
public final class Attributes implements Iterable<Attribute>, Cloneable {
    /**
     * Only the first size slots are live; keys and values always have the same length.
     */
    public int size = 0;
    public String[] keys;
    public Object[] values;

    // Initial capacity of 3
    public Attributes() {
        keys = new String[3];
        values = new Object[3];
    }

    /**
     * A non-String value throws ClassCastException here.
     */
    public static String valueOrEmpty(Object obj) {
        return obj == null ? "" : (String) obj;
    }

    public static String withSlashPrefix(String key) {
        return "/" + key;
    }

    /**
     * Get an Attribute value by key.
     * @param key the (case-sensitive) Attribute key
     * @return the Attribute value if set; or empty string if not set.
     */
    public String get(String key) {
        int i = indexOfKey(key);
        // A missing key and a null value both give "".
        return i == -1 ? "" : valueOrEmpty(values[i]);
    }

    /**
     * Get an Attribute's value by case-insensitive key
     * @param key the Attribute name
     * @return the first matching Attribute value if set; or empty string if not set.
     */
    public String getIgnoreCase(String key) {
        int i = indexOfKeyIgnoreCase(key);
        return i == -1 ? "" : valueOrEmpty(values[i]);
    }

    /**
     * Set a new Attribute, or replace an existing one by key.
     * @param key Attribute key
     * @param value Attribute value
     */
    public Attributes set(String key, String value) {
        CommonUtils.checkNotNull(key);
        // An existing key keeps its position; a new key is appended.
        int i = indexOfKey(key);
        if (i != -1)
            values[i] = value;
        else
            add(key, value);
        return this;
    }

    /**
     * Set a new Attribute, or replace an existing one by key.
     * @param attribute attribute
     */
    public Attributes put(Attribute attribute) {
        set(attribute.key, attribute.getValue());
        // The owner is set only after the value is stored.
        attribute.owner = this;
        return this;
    }

    /**
     * Get the index of a key in this Attributes set.
     *
     * @param key key to find
     * @return index, or -1 if not found
     */
    public int indexOfKey(String key) {
        CommonUtils.checkNotNull(key);
        for (int i = 0; i < size; i++) {
            if (key.equals(keys[i]))
                return i;
        }
        return -1;
    }

    /**
     * Get the index of a key in this Attributes set, ignoring case.
     *
     * @param key key to find
     * @return index, or -1 if not found
     */
    public int indexOfKeyIgnoreCase(String key) {
        CommonUtils.checkNotNull(key);
        for (int i = 0; i < size; i++) {
            if (key.equalsIgnoreCase(keys[i]))
                return i;
        }
        return -1;
    }

    public boolean isInternalKey(String key) {
        // A lone "/" is not internal; at least one character must follow it.
        return key != null && key.length() > 1 && key.charAt(0) == '/';
    }

    public void removeAt(int index) {
        // The index must be below size.
        CommonUtils.checkFalse(index >= size);
        // Example: with size 5 and index 1, the three entries after it move left by one.
        int shifted = size - index - 1;
        if (shifted > 0) {
            System.arraycopy(keys, index + 1, keys, index, shifted);
            System.arraycopy(values, index + 1, values, index, shifted);
        }
        size--;
        // Clears the vacated last slot so the removed key and value are not kept alive.
        keys[size] = null; // release hold
        values[size] = null;
    }

    public boolean hasKeyIgnoreCase(String key) {
        return indexOfKeyIgnoreCase(key) != -1;
    }

    public void add(String key, Object value) {
        // Performs no duplicate check, so a repeated key is stored twice and lookups find the
        // first one.
        checkCapacity(size + 1);
        keys[size] = key;
        values[size] = value;
        size++;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Attributes that = (Attributes) o;

        if (size != that.size) return false;
        for (int i = 0; i < size; i++) {
            // Matches by key rather than position, so insertion order does not affect equality.
            int idx = that.indexOfKey(keys[i]);
            if (idx == -1)
                return false;
            Object thisVal = values[i];
            Object thatVal = that.values[idx];
            if (thisVal == null) {
                if (thatVal != null)
                    return false;
            } else if (!thisVal.equals(thatVal))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = size;
        for (int i = 0; i < size; i++)
            result += Objects.hashCode(keys[i]) ^ Objects.hashCode(values[i]);
        return result;
    }

    public void checkCapacity(int minNewSize) {
        CommonUtils.checkTrue(minNewSize >= size);
        int curCap = keys.length;
        if (curCap >= minNewSize)
            return;
        // Capacity below 3 jumps to 3; otherwise the new capacity is twice size. Example: capacity
        // 3, size 3, need 4 gives 6.
        int newCap = curCap >= 3 ? size * 2 : 3;
        if (minNewSize > newCap)
            newCap = minNewSize;

        keys = Arrays.copyOf(keys, newCap);
        values = Arrays.copyOf(values, newCap);
    }

    @Override
    public Attributes clone() {
        Attributes clone;
        try {
            clone = (Attributes) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        clone.size = size;
        // Arrays are trimmed to size, so the next add on the clone grows them; internal keys are
        // copied too.
        clone.keys = Arrays.copyOf(keys, size);
        clone.values = Arrays.copyOf(values, size);
        return clone;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringPool.acquire();
        try {
            writeTo(sb, (new Renderer("")).context);
        } catch (IOException exception) {
            throw new NetworkException(exception);
        }
        return StringPool.releaseAndGet(sb);
    }

    public void writeTo(Appendable accum, Renderer.RenderContext context) throws IOException {
        int sz = size;
        for (int i = 0; i < sz; i++) {
            // Internal keys are never written out.
            if (isInternalKey(keys[i])) continue;
            String key = Attribute.unescape(keys[i], context.outputSettings);
            // Keys that unescape returns as null are dropped, together with their values.
            if (key != null)
                Attribute.appendHtml(key, (String) values[i], accum.append(' '), context);
        }
    }

    @Override
    public Iterator<Attribute> iterator() {
        return new Iterator<Attribute>() {
            public int position = 0;

            @Override
            public boolean hasNext() {
                // Skipping happens only here, so next() must follow hasNext() or it may return an
                // internal key.
                while (position < size) {
                    if (isInternalKey(keys[position])) // skip internal keys
                        position++;
                    else
                        break;
                }
                return position < size;
            }

            @Override
            public Attribute next() {
                Attribute attr = new Attribute(keys[position], (String) values[position], Attributes.this);
                position++;
                return attr;
            }

            @Override
            public void remove() {
                // Steps back, so the entry shifted into the freed slot is the one returned next.
                Attributes.this.removeAt(--position); // next() advanced, so rewind
            }
        };
    }
}
