/*
 * A static field shared across the process; null means nothing is cached.
 */
package unnamed;

import com.ixtevex.android.tv.lvdou.bean.AdmUser;

/**
 * The signed-in user as last read. UserSession.saveUser clears it whenever the stored user
 * changes, so no stale user outlives a sign-in or sign-out.
 */
public final class SessionCache {
    public static AdmUser current;

    private SessionCache() {
    }
}
