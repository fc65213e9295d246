/*
 * Wraps the platform FingerprintManager for callers that may run below API 23. It checks hardware,
 * checks enrolment and starts authentication. Each call first gets a manager from
 * getFingerprintManager. Every check quietly reports false, and authenticate does nothing, when
 * the SDK is below 23 or no manager is available. CryptoHolder carries the crypto primitive, and
 * it is converted to and from the platform CryptoObject. A caller's CancelSignalHolder is turned
 * lazily into a real CancellationSignal before the request starts.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * The context is kept and queried on every call, so the manager is looked up again each time.
 */
@Deprecated
public final class FingerprintHelper {
    public final Context context;

    /**
     * Holds at most one crypto primitive; each constructor sets one field and nulls the other two.
     */
    public static final class CryptoHolder {
        public final Cipher cipher;
        public final Mac mac;
        public final Signature signature;

        public CryptoHolder(Signature signature) {
            this.signature = signature;
            this.cipher = null;
            this.mac = null;
        }

        public CryptoHolder(Cipher cipher) {
            this.cipher = cipher;
            this.signature = null;
            this.mac = null;
        }

        public CryptoHolder(Mac mac) {
            this.mac = mac;
            this.cipher = null;
            this.signature = null;
        }
    }

    public static final class FingerprintCompat {

        /**
         * Arguments are typed as Object and cast here, so passing anything but the platform types
         * throws ClassCastException.
         */
        public static void invokeAuthenticate(Object manager, Object crypto, CancellationSignal cancellationSignal, int flags, Object callback, Handler handler) {
            ((FingerprintManager) manager).authenticate((FingerprintManager.CryptoObject) crypto, cancellationSignal, flags, (FingerprintManager.AuthenticationCallback) callback, handler);
        }

        public static FingerprintManager getFingerprintManager(Context context) {
            // API 23 gets the service without a feature check; later versions need the fingerprint
            // system feature, and lower versions get null.
            if (Build.VERSION.SDK_INT == 23 || (Build.VERSION.SDK_INT > 23 && context.getPackageManager().hasSystemFeature("android.hardware.fingerprint"))) {
                return context.getSystemService(FingerprintManager.class);
            }
            return null;
        }

        /**
         * Checks cipher, then signature, then mac, and wraps the first non-null one; a null object
         * or one with none set gives null.
         */
        public static CryptoHolder fromCryptoObject(Object obj) {
            FingerprintManager.CryptoObject cryptoObject = (FingerprintManager.CryptoObject) obj;
            if (cryptoObject == null) {
                return null;
            }
            if (cryptoObject.getCipher() != null) {
                return new CryptoHolder(cryptoObject.getCipher());
            }
            if (cryptoObject.getSignature() != null) {
                return new CryptoHolder(cryptoObject.getSignature());
            }
            if (cryptoObject.getMac() != null) {
                return new CryptoHolder(cryptoObject.getMac());
            }
            return null;
        }

        /**
         * Uses the same cipher, signature, mac order as fromCryptoObject; a null holder, or one
         * with nothing set, becomes a null CryptoObject.
         */
        public static FingerprintManager.CryptoObject toCryptoObject(CryptoHolder holder) {
            if (holder == null) {
                return null;
            }
            if (holder.cipher != null) {
                return new FingerprintManager.CryptoObject(holder.cipher);
            }
            if (holder.signature != null) {
                return new FingerprintManager.CryptoObject(holder.signature);
            }
            if (holder.mac != null) {
                return new FingerprintManager.CryptoObject(holder.mac);
            }
            return null;
        }

        public static boolean isHardwareDetected(Object manager) {
            return ((FingerprintManager) manager).isHardwareDetected();
        }

        public static boolean hasEnrolled(Object manager) {
            return ((FingerprintManager) manager).hasEnrolledFingerprints();
        }

        public static FingerprintManager.CryptoObject getCryptoObject(Object result) {
            return ((FingerprintManager.AuthenticationResult) result).getCryptoObject();
        }
    }

    /**
     * Marker base type with no members; authenticate wraps it in AuthCallbackAdapter before
     * passing it to the platform.
     */
    public static abstract class AuthCallback {
    }

    public FingerprintHelper(Context context) {
        this.context = context;
    }

    /**
     * False below API 23, when no manager is returned, or when hardware is not detected.
     */
    public final boolean isHardwareAvailable() {
        if (Build.VERSION.SDK_INT >= 23) {
            FingerprintManager fingerprintManager = FingerprintCompat.getFingerprintManager(this.context);
            if (fingerprintManager != null && FingerprintCompat.isHardwareDetected(fingerprintManager)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same gating as isHardwareAvailable, but asks whether any fingerprint is enrolled.
     */
    public final boolean hasEnrolledFingerprints() {
        if (Build.VERSION.SDK_INT >= 23) {
            FingerprintManager fingerprintManager = FingerprintCompat.getFingerprintManager(this.context);
            if (fingerprintManager != null && FingerprintCompat.hasEnrolled(fingerprintManager)) {
                return true;
            }
        }
        return false;
    }

    @Deprecated
    public final void authenticate(CryptoHolder crypto, CancelSignalHolder cancellationSignalHolder, AuthCallback callback) {
        CancellationSignal cancellationSignal;
        if (cancellationSignalHolder != null) {
            // Locking the holder ensures only one CancellationSignal is created for it, even with
            // concurrent callers.
            synchronized (cancellationSignalHolder) {
                if (cancellationSignalHolder.cancellationSignal == null) {
                    cancellationSignalHolder.cancellationSignal = new CancellationSignal();
                    // If the holder was cancelled before a signal existed, the new signal is
                    // cancelled at once so the request starts cancelled.
                    if (cancellationSignalHolder.cancelled) {
                        cancellationSignalHolder.cancellationSignal.cancel();
                    }
                }
                cancellationSignal = cancellationSignalHolder.cancellationSignal;
            }
        } else {
            cancellationSignal = null;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            FingerprintManager fingerprintManager = FingerprintCompat.getFingerprintManager(this.context);
            // With no manager, nothing is started and the callback is never called.
            if (fingerprintManager != null) {
                FingerprintCompat.invokeAuthenticate(fingerprintManager, FingerprintCompat.toCryptoObject(crypto), cancellationSignal, 0, new AuthCallbackAdapter(callback), null);
            }
        }
    }
}
