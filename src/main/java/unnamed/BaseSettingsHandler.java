/*
 * Empty abstract base implementing ActionListener; subclasses supply all of its behaviour.
 */
package unnamed;

public abstract class BaseSettingsHandler implements ActionListener {
}
