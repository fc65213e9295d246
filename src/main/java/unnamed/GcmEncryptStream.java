/*
 * Wraps the output in a CipherOutputStream over the GCM cipher's underlying Cipher, so written
 * bytes are encrypted before they reach the target.
 */
package unnamed;

import com.facebook.crypto.cipher.NativeGCMCipher;

import java.io.OutputStream;

import javax.crypto.CipherOutputStream;

/**
 * Encrypts what is written through an initialised GCM cipher; close writes the final block and the
 * tag (tagLength bytes, set when the cipher was initialised) and closes the target.
 */
public final class GcmEncryptStream extends CipherOutputStream {

    public GcmEncryptStream(OutputStream out, NativeGCMCipher cipher, int tagLength) {
        // The cipher must already be initialised for encryption before anything is written.
        super(out, cipher.cipher);
    }
}
