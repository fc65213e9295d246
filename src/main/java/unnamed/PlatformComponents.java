/*
 * Holds one process-wide PlatformComponents, created by reflection from AndroidComponentsImpl when
 * Unreachable.isAvailable() is true. If that check fails or construction throws, instance stays
 * null, so every caller must handle a missing implementation.
 */
package unnamed;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class PlatformComponents {
    public static final PlatformComponents instance;
    public final EventLogger first;
    public final NullChecks nullChecks;
    public PlatformComponents(EventLogger first, NullChecks nullChecks) {
        this.first = first;
        this.nullChecks = nullChecks;
    }
    static {
        PlatformComponents impl = null;
        if (Unreachable.isAvailable()) {
            try {
                impl = (PlatformComponents) AndroidComponentsImpl.class.getConstructor().newInstance();
            } catch (Throwable e) {
                // Leaves the instance null when the implementation cannot be created.
            }
        }
        instance = impl;
    }
}
