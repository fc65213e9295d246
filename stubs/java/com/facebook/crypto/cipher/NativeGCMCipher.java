package com.facebook.crypto.cipher;

import javax.crypto.Cipher;

import unnamed.CipherException;

/**
 * Stand-in for Conceal 1.x's native AES-GCM cipher (the served Conceal 2.0.2 has no such class):
 * the JDK's AES/GCM cipher does the work. Holds only what the app calls: feeding the additional
 * authenticated data of a cipher that its user has initialised.
 */
public class NativeGCMCipher {
    public Cipher cipher;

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
