package com.facebook.crypto.cipher;

import com.facebook.crypto.util.NativeCryptoLibrary;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.CipherException;

/**
 * Stand-in for Conceal 1.x's native AES-GCM cipher (the served Conceal 2.0.2 has no such class):
 * the JDK's AES/GCM cipher does the work, so the native library is not needed. Holds only what the
 * app calls: starting encryption or decryption with a key and IV, and feeding the additional
 * authenticated data.
 */
public class NativeGCMCipher {
    public Cipher cipher;

    /**
     * The library argument is ignored and nothing native is loaded, while Conceal's cipher runs
     * through that native library.
     */
    public NativeGCMCipher(NativeCryptoLibrary library) {
    }

    public void encryptInit(byte[] key, byte[] iv) throws CipherException {
        init(Cipher.ENCRYPT_MODE, key, iv);
    }

    public void decryptInit(byte[] key, byte[] iv) throws CipherException {
        init(Cipher.DECRYPT_MODE, key, iv);
    }

    private void init(int mode, byte[] key, byte[] iv) throws CipherException {
        try {
            Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
            // The tag is 128 bits for every key size.
            gcm.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            cipher = gcm;
        } catch (GeneralSecurityException e) {
            throw new CipherException(e);
        }
    }

    public void updateAad(byte[] data, int length) throws CipherException {
        if (cipher == null) {
            throw new CipherException("Cipher has not been initialized");
        }
        try {
            cipher.updateAAD(data, 0, length);
        } catch (IllegalStateException e) {
            throw new CipherException(e);
        }
    }
}
