/*
 * Holds exactly one kind of crypto object. Each constructor stores its argument in the matching
 * field and sets the other three to null, so with a non-null argument the kind is told by which
 * field is set.
 */
package unnamed;

import android.security.identity.IdentityCredential;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class CryptoObjectHolder {
    public final Cipher cipher;
    public final IdentityCredential identityCredential;
    public final Mac mac;
    public final Signature signature;

    public CryptoObjectHolder(Signature signature) {
        this.signature = signature;
        this.cipher = null;
        this.mac = null;
        this.identityCredential = null;
    }

    public CryptoObjectHolder(Cipher cipher) {
        this.signature = null;
        this.cipher = cipher;
        this.mac = null;
        this.identityCredential = null;
    }

    public CryptoObjectHolder(Mac mac) {
        this.signature = null;
        this.cipher = null;
        this.mac = mac;
        this.identityCredential = null;
    }

    public CryptoObjectHolder(IdentityCredential identityCredential) {
        this.signature = null;
        this.cipher = null;
        this.mac = null;
        this.identityCredential = identityCredential;
    }
}
