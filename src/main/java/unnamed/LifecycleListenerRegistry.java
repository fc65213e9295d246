/*
 * Keeps a set of LifecycleListener objects and passes start, stop and destroy events from an
 * androidx Lifecycle to each of them. onEnd adds a listener and at once sends it the current
 * state; onBegin removes one. Each event is sent over the list that BitmapSizer.getSnapshot
 * returns for the set.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 生命周期监听器注册表
 * 跟随 lifecycle 的状态触发监听器事件
 */
public final class LifecycleListenerRegistry implements MigrationListener, LifecycleAware {

    public final Lifecycle lifecycle;
    public final HashSet listeners = new HashSet<>();

    public LifecycleListenerRegistry(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        // Registering in the constructor means events start arriving as soon as the registry
        // exists.
        lifecycle.addObserver(this);
    }

    @Override
    public final void onBegin(LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void onEnd(LifecycleListener listener) {
        listeners.add(listener);
        // A newly added listener is brought up to date: onDestroy if destroyed, onStart at STARTED
        // or RESUMED, otherwise onStop.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            listener.onDestroy();
        } else if (lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleProvider manager) {
        ArrayList listeners = (ArrayList) BitmapSizer.getSnapshot(this.listeners);
        int i = 0;
        int size = listeners.size();
        while (i < size) {
            Object next = listeners.get(i);
            i++;
            ((LifecycleListener) next).onDestroy();
        }
        // After destroy the registry stops observing, so no further lifecycle events reach its
        // listeners.
        manager.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleProvider manager) {
        ArrayList listeners = (ArrayList) BitmapSizer.getSnapshot(this.listeners);
        int i = 0;
        int size = listeners.size();
        while (i < size) {
            Object next = listeners.get(i);
            i++;
            ((LifecycleListener) next).onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleProvider manager) {
        ArrayList listeners = (ArrayList) BitmapSizer.getSnapshot(this.listeners);
        int i = 0;
        int size = listeners.size();
        while (i < size) {
            Object next = listeners.get(i);
            i++;
            ((LifecycleListener) next).onStop();
        }
    }
}
