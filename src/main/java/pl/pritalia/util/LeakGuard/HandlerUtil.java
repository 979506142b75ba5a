/*
 * Removes every pending callback and message queued on a Handler, returning false for null, for
 * non-Handler objects and when removal throws. The Object overload accepts a reflectively read
 * value.
 */
package pl.pritalia.util.LeakGuard;

import android.os.Handler;

public class HandlerUtil {

    public static boolean clear(Handler handler) {

        if (handler == null) {
            return false;
        }

        try {
            handler.removeCallbacksAndMessages(null);
            return true;
        } catch (Exception e) {

        }

        return false;
    }

    public static boolean clear(Object handler) {

        if (handler == null) {
            return false;
        }

        if (!(handler instanceof Handler)) {
            return false;
        }

        return clear((Handler) handler);
    }
}
