/*
 * Delegate whose onStart clears the host's lambda field and passes the host's static__2, with a
 * null second argument, to EndIconHelper.applyLongClickState.
 */
package unnamed;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public ClearTextEndIconDelegate(com.google.android.material.textfield.do_ host) {
        super(host);
    }

    @Override
    public final void onStart() {
        com.google.android.material.textfield.do_ host = this.host;
        host.lambda = null;
        EndIconHelper.applyLongClickState(host.static__2, null);
    }
}
