/*
 * Builds av0 from a package name, pid and uid, taken either directly or from a
 * MediaSessionManager.RemoteUserInfo.
 */
package unnamed;

import android.media.session.MediaSessionManager;

public final class MediaSessionUser extends av0
{
    public MediaSessionUser(final String packageName, final int pid, final int uid) {
        super(packageName, pid, uid);
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
    
    /**
     * Copies the three identity values out of an existing RemoteUserInfo into the av0 constructor.
     */
    public MediaSessionUser(final MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        super(remoteUserInfo.getPackageName(), remoteUserInfo.getPid(), remoteUserInfo.getUid());
    }
    
    public static String packageNameOf(final MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        return remoteUserInfo.getPackageName();
    }
}
