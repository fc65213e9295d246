/*
 * A progress snapshot: progress stays writable, while done is fixed when the object is built and
 * is read through isDone.
 */
package unnamed;

/**
 * How far a buffering task has come, and whether it is done.
 */
public final class TaskInfo {
    public long progress;
    private boolean done;

    public TaskInfo(long progress, boolean done) {
        this.progress = progress;
        this.done = done;
    }

    public boolean isDone() {
        return done;
    }
}
