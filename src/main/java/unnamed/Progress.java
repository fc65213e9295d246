/*
 * Tracks transfer progress: a completed fraction, total and current sizes, and transient speed,
 * timing and listener state that is left out of serialization. toString reports the numeric fields
 * along with fixed placeholder values. equals and hashCode treat every Progress as equal to every
 * other.
 */
package unnamed;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.ArrayList;

public final class Progress implements Serializable {
    public float fraction;
    /**
     * -1 marks a total size that is not known yet.
     */
    public long totalSize = -1;
    public long currentSize;
    /**
     * Transient fields are skipped by serialization, and field initializers and the constructor do
     * not run on deserialization, so a restored object has 0 timings and a null listeners list.
     */
    public transient long speed;
    public transient long lastUpdate;
    /**
     * Taken from the monotonic clock since boot when the object is created, so it is unaffected by
     * wall-clock changes.
     */
    public transient long startTime = SystemClock.elapsedRealtime();
    public transient ArrayList listeners;

    public Progress() {
        System.currentTimeMillis();
        this.listeners = new ArrayList<>();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Status, priority and the text fields are printed as the constants 0 and null, not read
        // from any field.
        StringBuilder builder = FragmentVisibilityUtils.startBuilder("Progress{fraction=");
        builder.append(this.fraction);
        builder.append(", totalSize=");
        builder.append(this.totalSize);
        builder.append(", currentSize=");
        builder.append(this.currentSize);
        builder.append(", speed=");
        builder.append(this.speed);
        builder.append(", status=");
        builder.append(0);
        builder.append(", priority=");
        builder.append(0);
        builder.append(", folder=");
        builder.append((String) null);
        builder.append(", filePath=");
        builder.append((String) null);
        builder.append(", fileName=");
        builder.append((String) null);
        builder.append(", tag=");
        builder.append((String) null);
        builder.append(", url=");
        builder.append((String) null);
        builder.append('}');
        return builder.toString();
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                if (Progress.class != obj.getClass()) {
                    return false;
                }
                Progress progress = (Progress) obj;
                return true;
            }
            return false;
        }
        return true;
    }
}
