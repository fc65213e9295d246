package unnamed;

/**
 * Two key sizes, each with a type id and byte lengths: a 16- or 32-byte key, a 12-byte nonce and a
 * 16-byte tag.
 */
public enum KeySize {

  KEY_128 ((byte) 1, 128 / 8),
  KEY_256 ((byte) 2, 256 / 8);

  public final byte typeId;
  public final int keyLength;
  public final int nonceLength;
  public final int tagLength;

  KeySize (final byte type, final int keyLength) {
    typeId = type;
    this.keyLength = keyLength;
    nonceLength = 96 / 8;
    tagLength = 128 / 8;
  }

}
