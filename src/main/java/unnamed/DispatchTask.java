/*
 * Runnable that carries one deferred call, selected by kind. Kind 0 notifies every entry in an
 * observer set with an action. Kind 1 reports a DRM session acquisition. Kinds 2 and 3 pass a
 * result to a diagnostics callback, and any other kind settles a ListenableTask from its finished
 * future. The two constructors take the same fields in different orders.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Logger;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import com.google.common.util.concurrent.ListenableFuture;

public final class DispatchTask implements Runnable {
  public final int kind;
  public final Object target;
  public final int value;
  public final Object extra;

  public DispatchTask(Object target, int value, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.value = value;
    this.extra = extra;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        {
          CopyOnWriteArraySet observerSet = (CopyOnWriteArraySet) this.target;
          int value = this.value;
          Callbacks3.Action action = (Callbacks3.Action) this.extra;

          // Iterating a CopyOnWriteArraySet walks a snapshot, so entries added or removed by an
          // action during this loop neither throw nor get visited.
          for (Callbacks3.Entry entry : (CopyOnWriteArraySet<Callbacks3.Entry>) observerSet) {
            // Removed entries are skipped. A value of -1 means there is no progress to record; any
            // other value is added before notified is set and the action runs.
            if (!entry.removed) {
              if (value != -1) {
                entry.progress.add(value);
              }
              entry.notified = true;
              action.invoke(entry.payload);
            }
          }
          return;
        }
      case 1:
        {
          DrmSessionEventListener.EventDispatcher holder = (DrmSessionEventListener.EventDispatcher) this.target;
          DrmSessionEventListener adapter = (DrmSessionEventListener) this.extra;
          int value = this.value;
          int sourceId = holder.windowIndex;
          // Passes the dispatcher's window index and media period id, with value as the session
          // state.
          adapter.onDrmSessionAcquired(holder.windowIndex, holder.mediaPeriodId, value);
          return;
        }
      case 2:
        {
          androidx.profileinstaller.if_ writer = (androidx.profileinstaller.if_) this.target;
          int value = this.value;
          Object extra = this.extra;
          // Reaches the callback through writer's for__3 field and passes value and extra
          // unchanged.
          writer.for__3.onResultReceived(value, extra);
          return;
        }
      case 3:
        {
          androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback callback =
              (androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback) this.target;
          int value = this.value;
          Object extra = this.extra;
          callback.onResultReceived(value, extra);
          return;
        }
      default:
        {
          ListenableTask task = (ListenableTask) this.target;
          Future<?> future = (ListenableFuture) this.extra;
          Logger logger = ListenableTask.logger;
          Objects.requireNonNull(task);

          try {
            // A cancelled future clears pending, then cancels the task with cancel(false), so no
            // running thread is interrupted.
            if (future.isCancelled()) {
              task.pending = null;
              task.cancel(false);
            } else {
              try {
                // An ExecutionException is unwrapped so that fail receives the original cause; any
                // other throwable is passed to fail as it is.
                FutureUtils.getDone(future);
                task.complete();
                // The finally block still runs on this return, so finish(null) is called on every
                // path.
                return;
              } catch (ExecutionException extractFail) {
                Throwable cause = extractFail.getCause();
                task.fail(cause);
              } catch (Throwable error) {
                task.fail(error);
              }
            }
          } finally {
            task.finish(null);
          }
          return;
        }
    }
  }

  public DispatchTask(Object target, Object extra, int value, int kind) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
    this.value = value;
  }
}
