/*
 * Background task step that checks one ContainerHelper item against the listener's shared outer
 * config and returns one of three codes. It returns 1 when the item isn't ready or the wait is
 * interrupted, and 0 when the progress rule declines the item. Otherwise it returns 2 after
 * passing the item to listener.handleItem.
 */
package unnamed;

public final class BufferWaitCheck extends Sorts.SimpleTask {
    public final BufferLoader.Listener listener;

    public BufferWaitCheck(BufferLoader.Listener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final int doInBackground(Object o) {
        ContainerHelper item = (ContainerHelper) o;
        if (!item.isReady()) {
            return 1;
        } else {
            TaskInfo info = item.info;
            // Declines only when startPosition is -1, the item has task info that isn't done, and
            // progress divided by the outer total is below the configured ratio.
            if (this.listener.outer.config.settings.startPosition == -1L && info != null && !info.isDone() && info.progress / this.listener.outer.total < this.listener.outer.config.settings.ratio) {
                return 0;
            } else {
                // While the listener isn't done, this pauses for at most 30 ms on the shared lock
                // before handling the item; wait() needs the lock's monitor, hence the
                // synchronized block.
                if (!this.listener.done) {
                    Object localObject = this.listener.outer.lock;
                    synchronized (localObject) {
                        try {
                            this.listener.outer.lock.wait(30L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return 1;
                        }
                    }
                }

                this.listener.handleItem(item);
                return 2;
            }
        }
    }
}
