/*
 * Holds a playback position, speed and duration that are fixed once built from a mutable Builder,
 * and compares states by value.
 */
package unnamed;

import java.util.Arrays;

public final class PlaybackState {
    public final long duration;
    public final long position;
    public final float speed;

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        } else if (!(obj instanceof PlaybackState)) {
            return false;
        } else {
            PlaybackState o = (PlaybackState) obj;
            if (this.position != o.position || this.speed != o.speed || this.duration != o.duration) {
                result = false;
            }

            return result;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal states share a hash.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.position), Float.valueOf(this.speed), Long.valueOf(this.duration)});
    }

    public PlaybackState(PlaybackState.Builder builder) {
        this.position = builder.position;
        this.speed = builder.speed;
        this.duration = builder.duration;
    }

    public static final class Builder {
        public long duration;
        public long position;
        public float speed;

        public Builder() {
            // The position and duration default to Long.MIN_VALUE + 1 and the speed to the
            // negative of Float.MAX_VALUE. These are far below any real reading.
            this.position = -9223372036854775807L;
            this.speed = -3.4028235E38F;
            this.duration = -9223372036854775807L;
        }

        /**
         * Seeds the builder field by field from an existing state, so a changed copy can be built.
         */
        public Builder(PlaybackState playbackState) {
            this.position = playbackState.position;
            this.speed = playbackState.speed;
            this.duration = playbackState.duration;
        }
    }
}
