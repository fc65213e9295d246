/*
 * Supplies a cipher key and initialization vectors as raw byte arrays.
 */
package unnamed;

public interface KeyProvider {
    public byte[] getCipherKey();
    public byte[] generateIv();

}
