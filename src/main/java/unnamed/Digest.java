/*
 * Declares a message digest that is fed bytes, writes its result out, can be reset and takes
 * parameters.
 */
package unnamed;

/**
 * Interface for message digests.
 */
public interface Digest {

    int getDigestSize();

    void update(byte in);

    void update(byte[] in, int offset, int length);

    int digest(byte[] out);

    void reset();

    void setParameters(DigestParams params);
}
