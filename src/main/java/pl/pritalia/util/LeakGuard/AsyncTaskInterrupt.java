/*
 * Cancels an AsyncTask and asks to interrupt its running thread, reporting true only when this
 * call did the cancelling. The Object overload returns false for anything that is not an
 * AsyncTask.
 */
package pl.pritalia.util.LeakGuard;

import android.os.AsyncTask;

public class AsyncTaskInterrupt {

    public static boolean stop(AsyncTask task) {

        if (task == null) {
            return false;
        }

        // Tasks already cancelled or finished report false, so LeakGuard keeps fields holding
        // them.
        if (task.isCancelled() || task.getStatus() == AsyncTask.Status.FINISHED) {
            return false;
        }

        try {
            task.cancel(true);
            return true;
        } catch (Exception e) {

        }

        return false;
    }

    public static boolean stop(Object task) {

        if (task == null) {
            return false;
        }

        if (!(task instanceof AsyncTask)) {
            return false;
        }

        return stop((AsyncTask) task);
    }
}
