/*
 * Immutable holder for the settings AudioFocusHandler keeps as pending; its one state value is
 * fixed at construction.
 */
package unnamed;

/**
 * Audio settings waiting to be applied; state 1 is speech content, which pauses instead of ducking
 * on a transient focus loss.
 */
public final class AudioSettings {
    public final int state;

    public AudioSettings(int state) {
        this.state = state;
    }
}
