/*
 * Declares the nested Callback type, which receives a boolean through onToggle.
 */
package unnamed;

public interface ToggleSource extends BaseComponent {

    public interface Callback {
        void onToggle(boolean z);
    }
}
