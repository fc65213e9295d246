/*
 * Decrypts data in place with a key state seeded from a password. The constructor loads three
 * fixed start values into the Crc32Generator state and feeds in the password bytes. It then runs
 * the 12-byte header through the keys and rejects the password unless the last decrypted header
 * byte matches the check byte. read decrypts each byte and feeds the plain byte back into the
 * keys, so bytes must be read in order.
 */
package unnamed;

public final class ZipDecryptor implements ByteReader {

    public Crc32Generator keys;

    public ZipDecryptor(char[] password, long crc, long modTime, byte[] header, boolean useUtf8) throws ZipCryptoException {
        this.keys = new Crc32Generator();
        // A null or empty password is rejected before any key setup.
        if (password == null || password.length <= 0) {
            throw new ZipCryptoException("Wrong password!", 1);
        }
        int[] keyState = this.keys.state;
        keyState[0] = 305419896;
        keyState[1] = 591751049;
        keyState[2] = 878082192;
        for (byte passwordByte : ZipUtils.passwordToBytes(password, useUtf8)) {
            this.keys.update((byte) (passwordByte & 255));
        }
        int index = 0;
        byte headerByte = header[0];
        // Each header byte is decrypted and fed back into the keys; header must hold at least 12
        // bytes.
        while (index < 12) {
            index++;
            if (index == 12) {
                byte decrypted = (byte) (this.keys.nextByte() ^ headerByte);
                // The check byte may be either the top byte of crc or bits 8 to 15 of modTime: crc
                // 0x12345678 gives 0x12, and modTime 0xABCD gives 0xAB.
                if (decrypted != ((byte) (crc >> 24)) && decrypted != ((byte) (modTime >> 8))) {
                    throw new ZipCryptoException("Wrong password!", 1);
                }
            }
            this.keys.update((byte) (this.keys.nextByte() ^ headerByte));
            if (index != 12) {
                headerByte = header[index];
            }
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws ZipCryptoException {
        if (offset < 0 || length < 0) {
            throw new ZipCryptoException("one of the input parameters were null in standard decrypt data");
        }
        for (int i = offset; i < offset + length; i++) {
            // Each byte's decryption depends on every earlier byte, so each call must continue
            // exactly where the last one stopped; if offset + length runs past the array end, the
            // read throws after the earlier bytes are already changed.
            int encrypted = buffer[i] & 255;
            int decrypted = (encrypted ^ this.keys.nextByte()) & 255;
            this.keys.update((byte) decrypted);
            buffer[i] = (byte) decrypted;
        }
        return length;
    }
}
