/*
 * Base of each streaming service: the constructor folds the name and capability list into one
 * Capability, and subclasses read serviceId and serviceInfo directly as final fields.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A streaming service known to the extractor: its numeric id, and its info (name and the kinds of
 * media it offers). Each service (PeerTubeSource, BandcampService) passes these to the constructor.
 */
public abstract class Environment2 {
    public final int serviceId;
    public final Capability serviceInfo;

    public Environment2(int id, String name, List<Capability.CapabilityType> capabilities) {
        this.serviceId = id;
        this.serviceInfo = new Capability(name, capabilities);
    }

    /** A service's name and the kinds of media it offers. */
    public static final class Capability {
        public final String name;
        public final List<CapabilityType> mediaCapabilities;

        public Capability(String name, List<CapabilityType> mediaCapabilities) {
            this.name = name;
            // A read-only view, not a copy: later changes to the passed list still show through,
            // but nothing can change it through this field. A null list throws
            // NullPointerException.
            this.mediaCapabilities = Collections.unmodifiableList(mediaCapabilities);
        }

        public enum CapabilityType {
            AUDIO, VIDEO, LIVE, COMMENTS
        }
    }
}
