package unnamed;

import java.util.ArrayList;

/**
 * One handler for three actions: kind 0 runs CanvasAction, kind 1 runs SaveStateTask, and any
 * other kind submits.
 */
public final class ActionDispatcher implements EventHandler {

  public final Presenter owner;

  public final int kind;

  public ActionDispatcher(Presenter owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void handle(Object obj) {

    switch (kind) {
      case 0:
        Presenter this$0 = owner;
        ActionEvent it = (ActionEvent) obj;
        int mode = Presenter.mode;
        NullChecks.checkNotNullParameter(this$0, "this$0");
        this$0.runAction(new CanvasAction(this$0));
        break;
      case 1:
        Presenter this$02 = owner;
        ActionEvent it2 = (ActionEvent) obj;
        int saveMode = Presenter.mode;
        NullChecks.checkNotNullParameter(this$02, "this$0");
        this$02.runAction(new SaveStateTask(this$02));
        break;
      case 2:
      default:
        Presenter this$03 = owner;
        ActionEvent it3 = (ActionEvent) obj;
        int submitMode = Presenter.mode;
        NullChecks.checkNotNullParameter(this$03, "this$0");
        // Submits only when canSubmit holds; task and pb must be initialized first.
        if (this$03.canSubmit()) {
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
          // Passes a copy of the selection, so later changes to pb.selected do not reach the task.
          task.execute(new ArrayList<>(progressTask.selected));
        }
        break;
    }
  }
}
