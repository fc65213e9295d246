/*
 * instance is a public mutable static with no initializer, so it is null until something assigns
 * it; library is created whenever a holder is constructed.
 */
package unnamed;

import com.facebook.crypto.util.NativeCryptoLibrary;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

/** The one native crypto library loader that every CryptoEngine of the app shares. */
public final class CryptoLibraryHolder {
    public static CryptoLibraryHolder instance;

    public final NativeCryptoLibrary library = new SystemNativeCryptoLibrary();
}
