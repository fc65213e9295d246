/*
 * Creates threads that run at maximum priority and carry the same given name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
	public final String namePrefix;


	public NamedThreadFactory(String name) {
		namePrefix = name;
	}


	@Override
	public final Thread newThread(Runnable run) {
		// Every thread gets exactly the prefix as its name, with no number added.
		Thread thread = new Thread(run, namePrefix);
		thread.setPriority(Thread.MAX_PRIORITY);
		return thread;
	}
}
