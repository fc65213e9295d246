/*
 * Supplies a symmetric key that is made once and kept in SharedPreferences, along with fresh
 * random nonces. Each key size uses its own preferences file, named "crypto." plus the size's
 * string form. getCipherKey loads or creates the key on its first call and caches it in memory.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public final class CipherKeyProvider implements KeyProvider {
    public final SharedPreferences preferences;
    public final SecureRandomSource random = new SecureRandomSource();
    public final KeySize keySize = KeySize.KEY_256;

    public CipherKeyProvider(Context context) {
        StringBuilder sb = StringHelper.builder("crypto.");
        sb.append(String.valueOf(this.keySize));

        // Mode 0 is MODE_PRIVATE, so only this app can read the stored key.
        this.preferences = context.getSharedPreferences(sb.toString(), 0);
    }

    @Override
    public synchronized byte[] getCipherKey() {
        if (!this.keyLoaded) {
            int length = this.keySize.keyLength;

            byte[] bytes = null;
            String string = this.preferences.getString("cipher_key", null);
            // A missing entry means no key was ever saved. A random key of keyLength bytes is
            // generated and committed as Base64 before it is returned, so later instances get the
            // same key. The method is synchronized so that two threads cannot both generate and
            // store different keys.
            if (string == null) {
                bytes = new byte[length];
                this.random.nextBytes(bytes);
                SharedPreferences.Editor editor = this.preferences.edit();
                editor.putString("cipher_key", Base64.encodeToString(bytes, 0));
                editor.commit();
            } else {
                bytes = Base64.decode(string, 0);
            }

            this.cipherKey = bytes;
        }
        this.keyLoaded = true;
        return this.cipherKey;
    }

    @Override
    public byte[] generateIv() {
        // The IV length comes from nonceLength. Each call returns new random bytes and stores
        // nothing.
        byte[] bytes = new byte[this.keySize.nonceLength];
        this.random.nextBytes(bytes);
        return bytes;
    }

    public boolean keyLoaded;
    public byte[] cipherKey;
}
