/*
 * Wraps a ComponentActivity as a Kotlin Function0 whose invoke calls reportFullyDrawn on it and
 * returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

final public class ReportFullyDrawnAction implements Function0 {
    public final androidx.activity.ComponentActivity activity;

    @Override
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return null;
    }

    public ReportFullyDrawnAction(androidx.activity.ComponentActivity activity) {
        this.activity = activity;
    }
}
