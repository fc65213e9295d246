package unnamed;

/**
 * Type of Video1Activity.cipher, which only ActivityCallHelper.clientOf reads; no caller uses a member of it, so it holds
 * none.
 */
public class CipherHolder {
}
