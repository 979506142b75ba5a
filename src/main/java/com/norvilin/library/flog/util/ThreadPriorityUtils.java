package com.norvilin.library.flog.util;

import android.os.Process;

public class ThreadPriorityUtils {

    /**
     * true selects the lowest priority and false the highest. Only the calling thread is affected.
     */
    public static void setThreadPriority(boolean priority) {
        if (priority) {
            ThreadPriorityUtils.setThreadPriorityLowestPossible();
        } else {
            ThreadPriorityUtils.setThreadPriorityHighestPossible();
        }
    }

    /**
     * Uses THREAD_PRIORITY_URGENT_AUDIO for the calling thread (myTid), not for any other thread.
     */
    public static void setThreadPriorityHighestPossible() {
        int threadPriority = Process.THREAD_PRIORITY_URGENT_AUDIO;
        Process.setThreadPriority(Process.myTid(), threadPriority);
    }

    /*
     * Under normal operation the Android System thread scheduler should not need any help making the correct
     * scheduling decisions, except perhaps when an application is becoming more interactive.
     * In this case, if your app is spawning many low priority threads, it is OK to lower their priority from
     * within the low priority thread itself right after it starts to run.
     * Assuming that your thread has an internal loop or handler, it is important to structure your thread so that
     * the priority lowering call is invoked right after it starts to run.
     * Setting the priority at this point ensures that the priority of the new thread is set as soon as possible.
     */
    public static void setThreadPriorityLowestPossible() {
        // Must run on the thread being lowered, because myTid always names the caller.
        int threadPriority = Process.THREAD_PRIORITY_LOWEST;
        Process.setThreadPriority(Process.myTid(), threadPriority);
    }

}
