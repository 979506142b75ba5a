/*
 * Cancels a Timer, discarding its scheduled tasks, then purges cancelled tasks from its queue.
 * Returns false for null, for non-Timer objects, or when either call throws.
 */
package pl.pritalia.util.LeakGuard;

import java.util.Timer;

public class TimerUtil {

    public static boolean clear(Timer timer) {

        if (timer == null) {
            return false;
        }

        try {
            timer.cancel();
            timer.purge();
            return true;
        } catch (Exception e) {

        }

        return false;
    }

    public static boolean clear(Object timer) {

        if (timer == null) {
            return false;
        }

        if (!(timer instanceof Timer)) {
            return false;
        }

        return clear((Timer) timer);
    }
}
