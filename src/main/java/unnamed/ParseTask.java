/*
 * Holds one AdData callback, set once by the constructor.
 */
package unnamed;

/** A parse job's owner: its callback hears the job's error message (TaskDispatcher kind 27). */
public final class ParseTask {
    public final AdData callback;

    public ParseTask(AdData callback) {
        this.callback = callback;
    }
}
