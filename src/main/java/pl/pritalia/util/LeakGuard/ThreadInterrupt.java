/*
 * Interrupts and then stops a thread. Returns false for null, for non-Thread objects, for a thread
 * whose interrupt flag is already set, and when either call throws.
 */
package pl.pritalia.util.LeakGuard;

public class ThreadInterrupt {

    public static boolean stop(Thread thread) {

        if (thread == null) {
            return false;
        }

        if (thread.isInterrupted()) {
            return false;
        }

        try {
            thread.interrupt();
            thread.stop();
            return true;
        } catch (Exception e) {

        }

        return false;
    }

    public static boolean stop(Object thread) {

        if (thread == null) {
            return false;
        }

        if (!(thread instanceof Thread)) {
            return false;
        }

        return stop((Thread) thread);
    }
}
