/*
 * Records the playback looper each time a session is asked for and always answers with no session,
 * so these formats play without DRM. preacquiredTasks holds the sessions taken ahead of playback.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import java.util.HashSet;
import java.util.Set;

/**
 * The player's DRM session manager as far as the app's code reaches it: sessions acquired ahead of
 * playback (ProgramTask, run by DispatchRunnable kind 6) while the manager is prepared. The app's
 * formats (ProgramItem) carry no DRM data, so no session is opened for them.
 */
public final class ProgramController {
    public int prepareCount;
    public Looper playbackLooper;
    /**
     * A HashSet, so each task is held at most once.
     */
    public final Set<ProgramTask> preacquiredTasks = new HashSet<>();

    /** The session for a format; null when the format needs none, as every ProgramItem. */
    public DrmSession acquireSession(Looper looper, DrmSessionEventListener.EventDispatcher eventDispatcher, ProgramItem format, boolean retry) {
        playbackLooper = looper;
        // Null tells the caller that no session exists. Only the looper of the latest call stays
        // in playbackLooper.
        return null;
    }

    /** A session acquired ahead of playback for one format. */
    public static final class ProgramTask {
        /**
         * Each task keeps its manager and the dispatcher that its session events go to.
         */
        public final ProgramController controller;
        public final DrmSessionEventListener.EventDispatcher eventDispatcher;
        public DrmSession session;
        public boolean released;

        public ProgramTask(ProgramController controller, DrmSessionEventListener.EventDispatcher eventDispatcher) {
            this.controller = controller;
            this.eventDispatcher = eventDispatcher;
        }
    }
}
