/*
 * Declares a resettable, copyable digest: bytes are fed in with update, then doFinal writes the
 * digest into out at outOff.
 */
package unnamed;

/**
 * A message digest fed byte by byte or in ranges; doFinal writes the result and resets it.
 */
public interface ByteDigest extends Memoable {

    String getAlgorithmName();

    int getDigestSize();

    void update(byte in);

    void update(byte[] in, int inOff, int len);

    int doFinal(byte[] out, int outOff);

    void reset();
}
