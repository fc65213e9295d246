/*
 * Keeps one ListenerSet bound to the given looper, and sendEvent passes each event's flag and
 * action through that set.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;

/**
 * The player's analytics collector (after media3's DefaultAnalyticsCollector): it hands each
 * playback event, with the time it happened, to its listeners (target) on the player's looper.
 * DispatchRunnable3 kind 5 is its release: the listeners hear "player released" (1028), then the
 * set is released.
 */
public final class PlaybackEventCollector {
    public final ListenerSet<target> listeners;

    public PlaybackEventCollector(Looper looper) {
        // The second callback runs for each listener after an iteration of events and does nothing
        // here, so no combined callback is made for the gathered flags.
        listeners = new ListenerSet<>(looper, Clock.DEFAULT, (listener, flags) -> {
        });
    }

    /** The time and place in the playback of an event that happens now. */
    public target.CipherListener createListener() {
        return new target.CipherListener();
    }

    /** Runs action on every listener for the event of the given flag. */
    public void sendEvent(target.CipherListener eventTime, int eventFlag, Callbacks3.Action action) {
        // The method reference adapts the Callbacks3 action to the set's event interface; every
        // listener receives the same action.
        listeners.sendEvent(eventFlag, action::invoke);
    }
}
