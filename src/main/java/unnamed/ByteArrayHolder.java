/*
 * Stores a copy of the given bytes, made when constructed.
 */
package unnamed;

public class ByteArrayHolder implements Parameters {

    public byte[] data;

    public ByteArrayHolder(byte[] bArr) {
        this.data = new byte[bArr.length];
        System.arraycopy(bArr, 0, this.data, 0, bArr.length);
    }

}
