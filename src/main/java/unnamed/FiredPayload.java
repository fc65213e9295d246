/*
 * Carries a payload together with the set of Controller2 instances it has been fired in, so a
 * controller can check alreadyFired before handling it and record itself with
 * addFiredInController.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class FiredPayload<PAYLOAD> implements FireListener {
    public Set<Controller2> firedInControllers;
    public PAYLOAD payload;

    @Override
    public void addFiredInController(Controller2 controller2) {
        this.firedInControllers.add(controller2);
    }

    @Override
    public boolean alreadyFired(Controller2 controller2) {
        return this.firedInControllers.contains(controller2);
    }

    public PAYLOAD getPayload() {
        return this.payload;
    }

    public void setPayload(PAYLOAD payload2) {
        this.payload = payload2;
    }

    public FiredPayload() {
        // A HashSet, so recording the same controller twice keeps one entry.
        this.firedInControllers = new HashSet();
    }

    public FiredPayload(PAYLOAD payload2) {
        this();
        this.payload = payload2;
    }
}
