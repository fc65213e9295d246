package androidx.profileinstaller;

/** Profile writer whose results DispatchTask posts to the diagnostics callback that it holds. */
public class if_ {
    public final ProfileInstaller.DiagnosticsCallback for__3;

    public if_(ProfileInstaller.DiagnosticsCallback diagnostics) {
        this.for__3 = diagnostics;
    }
}
