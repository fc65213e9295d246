package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that calls reportFullyDrawn on the activity and returns null.
 */
final public class ReportFullyDrawnAction implements Function0 {
    public final BaseComponentActivity activity;

    @Override
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return null;
    }

    public ReportFullyDrawnAction(BaseComponentActivity activity) {
        this.activity = activity;
    }
}
