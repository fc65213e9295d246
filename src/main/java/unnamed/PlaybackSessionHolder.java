/*
 * Wraps a LogSessionId in a SessionIdHolder, with a no-argument form for SDK levels below 31 that
 * holds nothing.
 */
package unnamed;

import android.media.metrics.LogSessionId;

import java.util.Objects;

public final class PlaybackSessionHolder {

    public final SessionIdHolder holder;

    static {
        // Both results are discarded; below 31 this runs the no-argument constructor, which
        // asserts that level.
        if (TaskUtils.SDK_INT < 31) {
            new PlaybackSessionHolder();
        } else {
            SessionIdHolder unset = SessionIdHolder.NONE;
        }
    }

    public PlaybackSessionHolder(LogSessionId logSessionId) {
        SessionIdHolder sessionIdHolder = new SessionIdHolder(logSessionId);
        this.holder = sessionIdHolder;
    }

    public final LogSessionId getLogSessionId() {
        SessionIdHolder sessionId = this.holder;
        Objects.requireNonNull(sessionId);
        return sessionId.logSessionId;
    }

    /**
     * Valid only below SDK 31; the null holder makes getLogSessionId throw through requireNonNull.
     */
    public PlaybackSessionHolder() {
        Assertions.checkState(TaskUtils.SDK_INT < 31);
        this.holder = null;
    }

    public static final class SessionIdHolder {
        public static final SessionIdHolder NONE;
        public final LogSessionId logSessionId;

        static {
            NONE = new SessionIdHolder(LogSessionId.LOG_SESSION_ID_NONE);
        }

        public SessionIdHolder(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }
}
