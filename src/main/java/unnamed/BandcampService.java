package unnamed;

import java.util.Arrays;

public final class BandcampService extends Environment2 {
    public BandcampService() {
        // Passes id 4, the name "Bandcamp", and audio and comments capabilities.
        super(4, "Bandcamp", Arrays.asList(
                Environment2.Capability.CapabilityType.AUDIO,
                Environment2.Capability.CapabilityType.COMMENTS
        ));
    }
}
