/*
 * Keeps the application context of the given context, after a non-null check, alongside fields for
 * shared services that other code assigns after construction.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder4 {
    public Context appContext;
    public EventBus eventBus;
    public SenderChecker networkState;
    public SourceWrapper pendingTasks;
    public DiskConfig diskConfig;
    public MemoryConfig memoryConfig;
    public TrackLabelHelper statsTracker;

    public ContextHolder4(Context context) {
        Unreachable.checkParameterNotNull("Context", context);
        appContext = context.getApplicationContext();
    }
}
