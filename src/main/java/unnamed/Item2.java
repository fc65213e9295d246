/*
 * Serializable pair of a string key and a Payload, with a mutable dirty flag.
 */
package unnamed;

import java.io.Serializable;

public final class Item2 implements Serializable {
    public final Payload value;
    public final String key;
    public boolean dirty;

    public Item2(String key, Payload value) {
        this.key = key;
        this.value = value;
    }
}
