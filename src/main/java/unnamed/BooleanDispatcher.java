/*
 * Runnable that switches a ToggleHost on or off when run, based on an action code.
 */
package unnamed;

public final class BooleanDispatcher implements Runnable {

    public final int action;
    public final ToggleHost target;

    public BooleanDispatcher(ToggleHost target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        // Only action 0 activates; every other value, negatives included, deactivates.
        switch (action) {
            case 0:
                target.setActive(true);
                break;
            default:
                target.setActive(false);
                break;
        }
    }
}
