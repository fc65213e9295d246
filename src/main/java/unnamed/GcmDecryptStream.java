/*
 * Wraps the input in a CipherInputStream over the GCM cipher's underlying Cipher, so each read
 * returns decrypted bytes.
 */
package unnamed;

import com.facebook.crypto.cipher.NativeGCMCipher;

import java.io.InputStream;

import javax.crypto.CipherInputStream;

/**
 * Decrypts a stream whose last tagLength bytes are the GCM tag through an initialised cipher; a tag
 * that does not match fails the read at the end with an IOException.
 */
public final class GcmDecryptStream extends CipherInputStream {

    public GcmDecryptStream(InputStream in, NativeGCMCipher cipher, int tagLength) {
        // The cipher must already be initialised for decryption before the first read.
        super(in, cipher.cipher);
    }
}
