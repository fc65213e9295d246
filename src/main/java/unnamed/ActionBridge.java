/*
 * Gives Swing actions a final perform method that hands an ActionEvent straight to
 * actionPerformed.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public abstract class ActionBridge extends AbstractAction {

    public final void perform(ActionEvent evt) {
        actionPerformed(evt);
    }
}
