/*
 * Lifecycle owner whose getLifecycle returns a LifecycleRegistry created with the owner itself.
 * The two int counters start at 0 and the two flags at true, and no method here reads or changes
 * them; throws__2 is one shared instance of the empty nested type if_.
 */
package androidx.lifecycle;

/**
 * Stand-in for lifecycle's process lifecycle owner, not the library's own code: written under
 * androidx.lifecycle only so that first-commit code that names it compiles (the served library
 * keeps its class private or under another name).
 * Lifecycle owner of the whole process: counts the started and resumed activities and sends
 * ON_PAUSE and ON_STOP once the counts stay at zero (DispatchRunnable3 runs that delayed step).
 */
public class final_ implements LifecycleOwner {
    public static final class if_ {
    }

    public static final if_ throws__2 = new if_();

    public int final__2;
    public int const__2;
    public boolean false__2 = true;
    public boolean native__2 = true;
    public final LifecycleRegistry return__2 = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return return__2;
    }
}
