/*
 * Runs a callable on an executor and waits for it with a timeout chosen by mode. It then hands the
 * typed result to one of the holder's three callbacks, and sends a fallback result when the call
 * fails.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutFetchTask implements Runnable {
  public final FetchHolder holder;
  // selects the result callback and its timeout
  public final int mode;
  public final ExecutorService executor;
  public final Callable callable;

  public TimeoutFetchTask(
      FetchHolder holder,
      int mode,
      ExecutorService executor,
      Callable callable) {
    this.holder = holder;
    this.mode = mode;
    this.executor = executor;
    this.callable = callable;
  }

  @Override
  public void run() {
    try {
      // Returns without any callback if the thread was interrupted; the check also clears the
      // interrupt flag.
      if (Thread.interrupted()) return;
      // Mode 1 waits 5 s for an EPG result, mode 0 waits 30 s and mode 2 waits 10 s; any other
      // mode does nothing.
      if (mode == 1)
        holder.epgCallback.onResult(
            (EpgProgram) executor.submit(callable).get(5000L, TimeUnit.MILLISECONDS));
      if (mode == 0)
        holder.emptyCallback.onResult(
            (EmptyResult) executor.submit(callable).get(30000L, TimeUnit.MILLISECONDS));
      if (mode == 2)
        holder.errorCallback.onResult(
            (ErrorResult) executor.submit(callable).get(10000L, TimeUnit.MILLISECONDS));

    } catch (Throwable e) {
      // Interruption ends the task silently, with no callback.
      if (e instanceof InterruptedException || Thread.interrupted()) return;
      // A HandlerException cause has its message sent through errorCallback whatever the mode. In
      // modes 0 and 1, the empty fallback below is sent as well.
      if (e.getCause() instanceof HandlerException) {
        ErrorResult result = new ErrorResult();
        result.msg = e.getCause().getMessage();
        holder.errorCallback.onResult(result);
      } else if (mode == 2) {
        holder.errorCallback.onResult(new ErrorResult());
      }
      if (mode == 0) holder.emptyCallback.onResult(new EmptyResult());
      if (mode == 1) holder.epgCallback.onResult(new EpgProgram());
      e.printStackTrace();
    }
  }
}
