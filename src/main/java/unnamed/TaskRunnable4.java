/*
 * Defers one of two actions to run(). taskType 0 passes target and argument to XLTaskHelper.do__4
 * as helper and GetTaskId. Any other value writes the argument's bytes to the target File through
 * FileUtils.writeBytes. The casts throw ClassCastException when the stored objects do not match
 * the chosen case.
 */
package unnamed;

import com.xunlei.downloadlib.XLTaskHelper;
import com.xunlei.downloadlib.parameter.GetTaskId;

import java.io.File;

public final class TaskRunnable4 implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object argument;

    public TaskRunnable4(Object target, Object argument, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                XLTaskHelper.do__4((XLTaskHelper) this.target, (GetTaskId) this.argument);
                return;
            default:
                FileUtils.writeBytes((File) this.target, (byte[]) this.argument);
                return;
        }
    }
}
