/*
 * Both fields are final and set only in the constructor, so an engine always uses the same
 * library, keys and 256-bit key size.
 */
package unnamed;

import com.facebook.crypto.util.NativeCryptoLibrary;

/**
 * AES-GCM with 256-bit keys: algorithm holds the library (added), the key source (active) and the
 * key size (manager) that encrypt and decrypt use.
 */
public final class CryptoEngine {
    public final NativeCryptoLibrary library;
    public final FragmentStore algorithm;

    public CryptoEngine(KeyProvider keys, NativeCryptoLibrary library) {
        this.library = library;
        this.algorithm = new FragmentStore(library, keys, KeySize.KEY_256, 0);
    }
}
