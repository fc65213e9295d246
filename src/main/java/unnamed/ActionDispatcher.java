/*
 * Routes an ActivityResult callback to one of three actions on the owning Cache2, chosen by the
 * kind fixed at construction. Kind 0 posts a CanvasAction and kind 1 posts a SaveStateTask. Any
 * other kind runs the owner's task on a copy of the progress task's selected items, but only when
 * the owner is ready.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;

public final class ActionDispatcher implements PendingCall.Handler {

  public final Cache2 owner;

  public final int kind;

  public ActionDispatcher(Cache2 owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void handle(Object obj) {

    switch (kind) {
      case 0:
        Cache2 this$0 = owner;
        ActivityResult it = (ActivityResult) obj;
        int mode = Cache2.STABLE;
        NullChecks.checkNotNullParameter(this$0, "this$0");
        this$0.post(new CanvasAction(this$0));
        break;
      case 1:
        Cache2 this$02 = owner;
        ActivityResult it2 = (ActivityResult) obj;
        int saveMode = Cache2.STABLE;
        NullChecks.checkNotNullParameter(this$02, "this$0");
        this$02.post(new SaveStateTask(this$02));
        break;
      case 2:
      default:
        Cache2 this$03 = owner;
        ActivityResult it3 = (ActivityResult) obj;
        int submitMode = Cache2.STABLE;
        NullChecks.checkNotNullParameter(this$03, "this$0");
        // When isReady is false the result is dropped; otherwise both task and pb must already be
        // set, or throwUninitialized is reached.
        if (this$03.isReady()) {
          Task task = owner.task;
          if (task == null) {
            NullChecks.throwUninitialized("task");
            throw null;
          }
          ProgressTask progressTask = owner.pb;
          if (progressTask == null) {
            NullChecks.throwUninitialized("pb");
            throw null;
          }
          // The new ArrayList copies selected at call time, so later changes to that list do not
          // reach the executing task.
          task.execute(new ArrayList<>(progressTask.selected));
        }
        break;
    }
  }
}
