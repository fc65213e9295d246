/*
 * Callback receiving a single float each time a value changes.
 */
package unnamed;

public interface FloatListener {

    void onValueChanged(float value);
}
