package unnamed;

public interface ByteReader {

    /**
     * Fills buffer from offset; failures surface as the checked ZipCryptoException.
     */
    int read(byte[] buffer, int offset, int length) throws ZipCryptoException;
}
