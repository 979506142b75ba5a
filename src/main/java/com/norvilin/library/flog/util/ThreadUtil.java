/*
 * Tells whether code runs on the Android main thread and names a class from a thread's stack; the
 * methods share no state.
 */
package com.norvilin.library.flog.util;

import android.os.Build;
import android.os.Looper;

public class ThreadUtil {

    public static synchronized boolean isUIThread(Thread thread) {
        return thread == Looper.getMainLooper().getThread();
    }

    public static synchronized boolean isUIThread() {
        // From API 23 the main Looper can check the current thread itself; older levels compare
        // thread objects.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Looper.getMainLooper().isCurrentThread();
        }
        else {
            return Thread.currentThread() == Looper.getMainLooper().getThread();
        }
    }

    /**
     *
     * @param thread the thread to inspect
     * @return Thread StackTrace Class Name
     */
    public static String getClassName(Thread thread) {
        try {
            if (thread == null) return null;

            int len = thread.getStackTrace().length;
            if (len <= 0) return null;

            // Index 1 needs at least two frames; a shorter trace throws, and the catch returns
            // null.
            return thread.getStackTrace()[1].getClassName();
        } catch (Exception e) {
            return null;
        }
    }

}
