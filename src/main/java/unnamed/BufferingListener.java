/*
 * On a true result, drives the fragment through buffer, bundle and a stream call, in that order.
 */
package unnamed;

public final class BufferingListener implements AuthResultListener {
    public final BiometricFragment fragment;

    public BufferingListener(BiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object obj) {
        // The result must be a Boolean; null throws here, and false leaves the fragment unchanged.
        if (((Boolean) obj).booleanValue()) {
            this.fragment.buffer(1);
            this.fragment.bundle();
            this.fragment.stream.catch__2(false);
        }
    }
}
