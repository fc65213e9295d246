/*
 * Both methods take the key name first and may throw any exception.
 */
package unnamed;

/** Encrypts and decrypts string values under a key name. */
public interface StringCipher {
    String encrypt(String key, String data) throws Exception;

    String decrypt(String key, String data) throws Exception;
}
