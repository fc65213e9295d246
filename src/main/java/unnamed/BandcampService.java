package unnamed;

import android.view.Display;

import java.util.Arrays;

public final class BandcampService extends Environment2 {
    public BandcampService() {
        // Passes id 4, the name "Bandcamp", and audio and comments capabilities.
        super(4, "Bandcamp", Arrays.asList(
                Environment2.Capability.CapabilityType.AUDIO,
                Environment2.Capability.CapabilityType.COMMENTS
        ));
    }

    /** The default display's refresh interval in ns, and the part of it that a frame may take. */
    public long refreshIntervalNs;
    public long adjustedIntervalNs;

    /** Watches the default display. */
    public static final class DisplayWatcher {
        /** Told of the default display, or of null when it can't be had. */
        public interface Listener {
            void updateRefreshRate(Display display);
        }
    }
}
