package pl.pritalia.util.Picasso;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * When the pool is full (all threads busy and the queue full), it grows by one thread and runs the
 * task instead of rejecting it. A task given to a shut-down pool is dropped.
 */
public class PiccassoGrowThreadPolicy implements RejectedExecutionHandler {

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        if (executor.isShutdown())
            return;
        executor.setMaximumPoolSize(executor.getMaximumPoolSize() + 1);
        executor.execute(runnable);
    }
}
