/*
 * Keeps a list of transfer listeners and sends each of them start, progress, end and flush events,
 * passing the current DataSpec and the keepAlive flag. attach stores the spec before it notifies
 * listeners, notifyProgress reads that stored spec, and complete reports it and then clears it, so
 * calls are meant to run attach, then progress, then complete.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public abstract class BaseDispatcher implements DataSource {
    /**
     * Rises only when a new listener is added, so it always equals listeners.size() and each loop
     * bounded by it visits every listener once.
     */
    public int count;
    public final ArrayList<TransferListener> listeners;
    public final boolean keepAlive;
    public DataSpec state;

    @Override
    public final void addTransferListener(TransferListener listener) {
        Objects.requireNonNull(listener);

        // A listener that is already present is ignored, so adding the same one twice does not
        // make it receive each event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            count++;
        }
    }

    public BaseDispatcher(boolean keepAlive) {
        this.keepAlive = keepAlive;
        this.listeners = new ArrayList<>(1);
    }

    public final void complete() {
        for (int index = 0; index < count; ++index) {
            listeners.get(index).onTransferEnd(state, keepAlive);
        }
        // Cleared after the end events go out, so a notifyProgress call made before the next
        // attach passes null to listeners.
        state = null;
    }

    public final void flush(DataSpec dataSpec) {
        for (int index = 0; index < count; ++index) {
            listeners.get(index).onTransfersFlushed();
        }
    }

    public final void attach(DataSpec dataSpec) {
        state = dataSpec;
        for (int index = 0; index < count; ++index) {
            listeners.get(index).onTransferStart(dataSpec, keepAlive);
        }
    }

    public final void notifyProgress(int progress) {
        DataSpec snapshot = state;
        for (int index = 0; index < count; ++index) {
            listeners.get(index).onTransferProgress(snapshot, keepAlive, progress);
        }
    }

    @Override
    public Map getResponseHeaders() {
        return Collections.emptyMap();
    }
}
