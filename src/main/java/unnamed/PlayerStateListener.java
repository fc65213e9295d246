/*
 * Takes snapshot updates on the controller's runner looper and stores any changed snapshot on the
 * controller. If a selection holder exists and its owner's entry has format enabled in its config,
 * it dispatches to that entry's presenter view. Each lock is held only to read one field.
 */
package unnamed;

import android.os.Looper;

public final class PlayerStateListener implements SnapshotSource.Listener {
    public final Controller2 controller;

    public PlayerStateListener(Controller2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onUpdate(Snapshot snapshot) {
        boolean onRunner = false;
        Controller2 current = this.controller;
        if (current.runner == Looper.myLooper()) {
            onRunner = true;
        }
        // Updates must arrive on the controller's runner looper; a call from any other thread
        // fails this state check.
        Assertions.checkState(onRunner);
        // An update equal to the current snapshot changes nothing and dispatches nothing.
        if (!(snapshot.equals(current.invoke()))) {
            current.snapshot = snapshot;
            Selections.Holder holder = current.selection;
            if (holder != null) {
                Owner2 owner = ((MirrorSource.MirrorHolder) holder).owner;
                EntryStore.Entry entry;
                // The owner's lock guards only this read; it is released before the entry's own
                // lock is taken.
                synchronized (owner.lock) {
                    entry = owner.object;
                }
                if (entry != null) {
                    Versions versions = (Versions) entry;
                    boolean format;
                    synchronized (versions.lock) {
                        format = versions.config.format;
                    }
                    if (format) {
                        Callbacks.Handler handler = versions.callback;
                        if (handler != null) {
                            ((Presenter2) handler).view.dispatch(26);
                        }
                    }
                }
            }
        }
    }
}
