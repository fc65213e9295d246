/*
 * Runs one of several posted jobs, chosen by type. Type 0 refreshes a Clock's date, notifies its
 * listener and rewrites each non-null TextView with the formatted time, swallowing any exception.
 * Type 1 calls a JSFunction, 2 invokes a Kotlin callback after a not-null check, and 3 passes a
 * TVCore to its static routine. Any other type takes the next queued task from a TaskRunnerImpl,
 * sets the thread priority and runs it, inside a trace event when tracing is on.
 */
package unnamed;

import android.widget.TextView;

import com.tvbus.engine.TVCore;
import com.whl.quickjs.wrapper.JSFunction;

import java.util.LinkedList;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

import org.chromium.base.EarlyTraceEvent;
import org.chromium.base.TraceEvent;
import org.chromium.base.task.TaskRunnerImpl;

public final class TaskRunnable5 implements Runnable {
    public final int type;
    public final Object payload;

    /**
     * The payload's class must match what the chosen type casts it to, or run throws
     * ClassCastException.
     */
    public TaskRunnable5(Object obj, int i) {
        this.type = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        Runnable poll;
        switch (this.type) {
            case 0:
                Clock$Ticker ticker = (Clock$Ticker) this.payload;
                Clock clock = ticker.this$0;
                Objects.requireNonNull(clock);
                try {
                    clock.date.setTime(System.currentTimeMillis());
                    Clock.Listener listener = clock.listener;
                    if (listener != null) {
                        listener.onTick();
                    }
                    for (TextView view : clock.views) {
                        if (view != null) {
                            view.setText(clock.dateFormat.format(clock.date));
                        }
                    }
                } catch (Exception unused) {
                }
                return;
            case 1:
                JSFunction jSFunction = (JSFunction) this.payload;
                int i = ScriptEngine.flag;
                jSFunction.call();
                return;
            case 2:
                Function0 function0 = (Function0) this.payload;
                int i2 = UiCallbacks.flag;
                NullChecks.checkNotNull(function0, "$callback");
                function0.invoke();
                return;
            case 3:
                TVCore.do__4((TVCore) this.payload);
                return;
            default:
                TaskRunnerImpl taskRunnerImpl = (TaskRunnerImpl) this.payload;
                String str = taskRunnerImpl.if__3;
                boolean earlyTracing = EarlyTraceEvent.if__3();
                TraceEvent traceEvent = null;
                // A trace event named after the runner is opened only when early or regular
                // tracing is enabled; otherwise the resource stays null.
                if (earlyTracing || TraceEvent.const__2) {
                    traceEvent = new TraceEvent(str);
                }
                // The trace event, when one was opened, is closed however the task ends.
                try (TraceEvent event = traceEvent) {
                    // The queue is read under the runner's lock; when the list is null the task
                    // ends without running anything.
                    synchronized (taskRunnerImpl.new__3) {
                        LinkedList<Runnable> tasks = taskRunnerImpl.else__2;
                        if (tasks == null) {
                            return;
                        }
                        poll = tasks.poll();
                    }
                    // Code 1 gives default priority 0, code 2 gives -1 and any other code gives
                    // 10; lower values mean higher priority.
                    int i3 = taskRunnerImpl.do__4.if__3;
                    if (i3 == 1) {
                        android.os.Process.setThreadPriority(0);
                    } else if (i3 != 2) {
                        android.os.Process.setThreadPriority(10);
                    } else {
                        android.os.Process.setThreadPriority(-1);
                    }
                    poll.run();
                }
                return;
        }
    }
}
