/*
 * Marker interface whose one implementation, Service, records a name, a strength in bits and a
 * purpose; create fills it from a digest.
 */
package unnamed;

/**
 * Marker for the parameters a cipher or digest is set up with (a key, for instance).
 */
public interface Parameters {

    /**
     * The parameters of a digest: its algorithm name, its security strength in bits and what it is for.
     */
    static Parameters create(ByteDigest digest, int bits, KeyPurpose purpose) {
        // Only the digest's algorithm name is kept, not the digest itself.
        return new Service(digest.getAlgorithmName(), bits, purpose);
    }

    final class Service implements Parameters {
        public final String name;
        public final int bits;
        public final KeyPurpose purpose;

        public Service(String name, int bits, KeyPurpose purpose) {
            this.name = name;
            this.bits = bits;
            this.purpose = purpose;
        }
    }
}
