/*
 * Handles an authentication result for a BiometricFragment: on true it may show the not-recognized
 * message, forwards a failure to the client through the stream's executor when a result is
 * awaited, and finishes the stream with false.
 */
package unnamed;

import android.util.Log;

import com.fsttaf.viq.R;

public final class BiometricResultListener implements AuthResultListener {
    public final BiometricFragment fragment;

    public BiometricResultListener(BiometricFragment biometricFragment) {
        this.fragment = biometricFragment;
    }

    @Override
    public final void onResult(Object obj) {
        // A false result does nothing; a null value would fail on unboxing.
        if ((Boolean) obj) {
            BiometricFragment biometricFragment = this.fragment;
            if (biometricFragment.client()) {
                biometricFragment.dialog(biometricFragment.module(R.string.fingerprint_not_recognized));
            }
            if (!biometricFragment.stream.awaitingResult) {
                Log.w("BiometricFragment", "Failure not sent to client. Client is not awaiting a result.");
            } else {
                biometricFragment.stream.executor().execute(new FailureRunnable(biometricFragment));
            }
            this.fragment.stream.finish(false);
        }
    }
}
