/*
 * Reports whether the device's lock screen is secured, choosing isDeviceSecure on API 23 and later
 * and isKeyguardSecure before that. getKeyguardManager obtains the manager with the same SDK
 * split, and isKeyguardSecured treats a missing manager as not secured.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

/**
 * Helper for checking whether the current user has secured the keyguard on the device.
 */
public final class KeyguardHelper {

    /**
     * Checks if the keyguard is secured.
     *
     * @param context The context
     * @return true if keyguard is secured, false otherwise
     */
    public static boolean isKeyguardSecured(Context context) {
        KeyguardManager keyguardManager = getKeyguardManager(context);
        // No manager means no lock-screen check is possible, so the answer is false rather than an
        // exception.
        if (keyguardManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            return ApiKeyguardHelper.isDeviceSecureApi23(keyguardManager);
        } else {
            return LegacyKeyguardHelper.isSecureLegacy(keyguardManager);
        }
    }

    public static KeyguardManager getKeyguardManager(Context context) {
        // API 23 has the typed getSystemService(Class) lookup; older levels use the string key,
        // and the instanceof test also yields null when the service is absent or of another type.
        if (Build.VERSION.SDK_INT >= 23) {
            return ApiKeyguardHelper.getKeyguardManagerApi23(context);
        } else {
            Object systemService = context.getSystemService(Context.KEYGUARD_SERVICE);
            if (systemService instanceof KeyguardManager) {
                return (KeyguardManager) systemService;
            }
            return null;
        }
    }

    /**
     * Gathers the calls that exist only from API 23; they are reached only behind the SDK checks
     * above.
     */
    public static final class ApiKeyguardHelper {
        public static KeyguardManager getKeyguardManagerApi23(Context context) {
            return context.getSystemService(KeyguardManager.class);
        }

        public static boolean isDeviceSecureApi23(KeyguardManager keyguardManager) {
            return keyguardManager.isDeviceSecure();
        }
    }

    /**
     * isKeyguardSecure is deprecated, so the warning is suppressed on this pre-23 path only.
     */
    @SuppressWarnings("deprecation")
    public static final class LegacyKeyguardHelper {
        public static boolean isSecureLegacy(KeyguardManager keyguardManager) {
            return keyguardManager.isKeyguardSecure();
        }
    }
}
