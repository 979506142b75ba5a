package pl.pritalia.util.LeakGuard;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ExecutorServiceInterrupt {

    /**
     * An executor already shut down returns false, so a repeated call reports false.
     */
    public static boolean stop(ExecutorService executor) {

        if (executor == null) {
            return false;
        }

        if (executor.isShutdown() || executor.isTerminated()) {
            return false;
        }

        try {
            shutdownAndAwaitTermination(executor);
            return true;
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Accepts any object; anything that is not an ExecutorService returns false.
     */
    public static boolean stop(Object executor) {

        if (executor == null) {
            return false;
        }

        if (!(executor instanceof ExecutorService)) {
            return false;
        }

        return stop((ExecutorService) executor);
    }

    /**
     * Running tasks get only 60 milliseconds before shutdownNow is forced, so the calling thread
     * blocks for at most about that long.
     */
    public static void shutdownAndAwaitTermination(ExecutorService pool) {
        // Disable new tasks from being submitted
        pool.shutdown();
        try {
            // Wait a while for existing tasks to terminate
            if (!pool.awaitTermination(60, TimeUnit.MILLISECONDS)) {
                pool.shutdownNow(); // Cancel currently executing tasks
            }
        } catch (InterruptedException ie) {
            // (Re-)Cancel if current thread also interrupted
            pool.shutdownNow();
            // Preserve interrupt status
            Thread.currentThread().interrupt();
        }
    }
}
