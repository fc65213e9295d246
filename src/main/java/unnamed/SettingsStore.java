/*
 * Contract for a key-based store: a presence check, a boolean flag setter, and get and set for
 * UnsignedIntegerTwoBytes values.
 */
package unnamed;

import org.fourthline.cling.model.types.UnsignedIntegerTwoBytes;

public interface SettingsStore {

    boolean contains(String key);

    UnsignedIntegerTwoBytes getValue(String key);

    void setFlag(String key, boolean flag);

    void setValue(String key, UnsignedIntegerTwoBytes value);

}
