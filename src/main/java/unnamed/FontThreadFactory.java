/*
 * Thread factory whose threads all take namePrefix as their full name and, once started, set their
 * own Android thread priority to the stored value before running the task.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {

    public String namePrefix;
    public int priority;

    public FontThreadFactory() {
        namePrefix = "fonts-androidx";
        priority = 10;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new FontThread(runnable, namePrefix, priority);
    }

    public static final class FontThread extends Thread {
        public final int threadPriority;

        public FontThread(Runnable runnable, String name, int priority) {
            super(runnable, name);
            threadPriority = priority;
        }

        @Override
        public final void run() {
            // The priority is set inside run, so it applies to the new thread itself rather than
            // to the thread that created it.
            android.os.Process.setThreadPriority(threadPriority);
            super.run();
        }
    }
}
