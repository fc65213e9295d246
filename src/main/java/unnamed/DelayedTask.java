package unnamed;

/**
 * 抽象任务，实现Runnable接口，并持有任务调度器的引用
 */
public abstract class DelayedTask implements Runnable {
    // 任务调度器引用
    public TaskScheduler scheduler;
}
