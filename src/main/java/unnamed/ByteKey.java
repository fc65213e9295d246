/*
 * Wraps a byte array and an int hash supplied by the caller so the pair can serve as a key. Two
 * keys are equal only when their stored hashes match and their arrays hold the same bytes, and the
 * hash is compared first.
 */
package unnamed;

import java.util.Arrays;

public final class ByteKey {
  public int hash;
  public byte[] bytes;

  public ByteKey(byte[] bytes, int hash) {
    this.bytes = PathShape.copyBytes(bytes);
    this.hash = hash;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ByteKey)) {
      return false;
    }

    ByteKey other = (ByteKey) obj;
    if (other.hash != hash) {
      return false;
    }

    return Arrays.equals(bytes, other.bytes);
  }

  @Override
  public int hashCode() {
    return hash ^ PathShape.hashBytes(bytes);
  }

}
