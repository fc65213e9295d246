/*
 * SecureRandom that sets the shared Flags.enabled flag, while holding a lock on Flags.class,
 * before it fills each byte array.
 */
package unnamed;

import java.security.SecureRandom;

public final class SecureRandomSource extends SecureRandom {
    @Override public synchronized void nextBytes(byte[] bytes) {
        synchronized (Flags.class) {
            if (!Flags.enabled) Flags.enabled = true;
        }
        super.nextBytes(bytes);
    }
}
