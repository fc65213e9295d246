/*
 * Each run counts one failure on the fragment's stream and then notifies the stream's client, if
 * one is set.
 */
package unnamed;

/**
 * Tells the fragment's client that an authentication attempt failed.
 */
public final class FailureRunnable implements Runnable {
    public final BiometricFragment fragment;

    public FailureRunnable(BiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.stream.failures++;
        if (fragment.stream.client != null) {
            // The count is raised before this check, so failures are counted even with no client;
            // the client receives null as its result.
            fragment.stream.client.onResult(null);
        }
    }
}
