/*
 * Pairs a fixed ready flag with a TaskInfo. The flag cannot change after construction, while info
 * is public and may be replaced.
 */
package unnamed;

/**
 * An item that a BufferLoader waits on: whether it is ready, and the task that buffers it.
 */
public final class ContainerHelper {
    public TaskInfo info;
    private final boolean ready;

    public ContainerHelper(boolean ready, TaskInfo info) {
        this.ready = ready;
        this.info = info;
    }

    public boolean isReady() {
        return ready;
    }
}
