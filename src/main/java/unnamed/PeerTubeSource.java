package unnamed;

import java.util.Arrays;

/**
 * PeerTube source supporting videos and comments.
 */
public final class PeerTubeSource extends Environment2
{

    public PeerTubeSource() {
        // Registered with id 3 and support for videos and comments.
        super(3, "PeerTube", Arrays.asList(Capability.CapabilityType.VIDEO, Capability.CapabilityType.COMMENTS));
    }

}
