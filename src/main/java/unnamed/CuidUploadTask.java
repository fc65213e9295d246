/*
 * A Runnable that pushes a cuid info object held by a CuidManager through the manager's two
 * stores. It reads a fallback object from the info, calls h() on the info under a condition, then
 * writes the info and the fallback. infoStore.d() always runs at the end, even when a step throws.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

public final class CuidUploadTask implements Runnable {
    public final com.baidu.mobstat.av.a cuidInfo;
    public final CuidManager session;

    public final void run() {
        com.baidu.mobstat.aq cuidFallback;
        try {
            // A null info fails fast with a NullPointerException, yet the finally block still
            // calls d().
            Objects.requireNonNull(this.cuidInfo, "cuidV270Info should not be null");
            cuidFallback = this.cuidInfo.i();
            // h() runs when d() is false or e() is null or empty, since TextUtils.isEmpty covers
            // both.
            if (!this.cuidInfo.d() || TextUtils.isEmpty(this.cuidInfo.e())) {
                this.cuidInfo.h();
            }
            this.session.infoStore.a(this.cuidInfo, true, false);
            this.session.fallbackStore.a(cuidFallback);
            this.session.infoStore.a(this.cuidInfo);
        } finally {
            this.session.infoStore.d();
        }
    }

    public CuidUploadTask(CuidManager cuidSession, com.baidu.mobstat.av.a cuidInfo) {
        this.session = cuidSession;
        this.cuidInfo = cuidInfo;
    }
}
