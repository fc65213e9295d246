/*
 * Lets a FingerprintHelper.AuthCallback be passed to FingerprintManager, which accepts only its
 * own AuthenticationCallback type; the wrapped callback is fixed at construction.
 */
package unnamed;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Hands the platform's fingerprint authentication callback to a FingerprintHelper.AuthCallback.
 * That callback declares no hooks, so every event keeps the platform's default handling.
 */
public final class AuthCallbackAdapter extends FingerprintManager.AuthenticationCallback {
    public final FingerprintHelper.AuthCallback callback;

    public AuthCallbackAdapter(FingerprintHelper.AuthCallback callback) {
        this.callback = callback;
    }
}
