/*
 * A one-method switch: true turns the host on and false turns it off.
 */
package unnamed;

/**
 * Something that can be switched on and off (BooleanDispatcher).
 */
public interface ToggleHost {

    void setActive(boolean active);
}
