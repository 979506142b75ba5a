/*
 * Cancels an AsyncTask unconditionally, asking to interrupt its thread; returns true unless the
 * task is null or cancel throws.
 */
package pl.pritalia.util.LeakGuard;

import android.os.AsyncTask;

public class AsyncTaskUtil {

    public static boolean clear(AsyncTask task) {

        if (task == null) {
            return false;
        }

        try {
            task.cancel(true);
            return true;
        } catch (Exception e) {

        }

        return false;
    }
}
