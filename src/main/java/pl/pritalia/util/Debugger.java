package pl.pritalia.util;

import android.os.StrictMode;

/**
 * The StrictMode class provides some simple tools that you can use to find performance issues, such as long-running
 * operations on your app's main (UI) thread. StrictMode can help you catch important mistakes early in your development cycle.
 */

public class Debugger {

    /**
     * With crashOnFailure, any thread or VM violation kills the process; otherwise VM violations
     * are only logged.
     */
    public void strictMode(boolean crashOnFailure) {
        StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder();
        builder.detectAll();

        if(crashOnFailure) {
            builder.penaltyDeath();
        } else {
            // permitAll runs after detectAll here, so the thread policy keeps only the dialog
            // penalty.
            builder.permitAll();
            builder.penaltyDialog();
        }

        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
        vmPolicyBuilder.detectAll();
        if(crashOnFailure) {
            vmPolicyBuilder.penaltyDeath();
        } else {
            vmPolicyBuilder.penaltyLog();
        }

        // Policies take effect only when set; they apply to the calling thread and the whole VM.
        StrictMode.setThreadPolicy(builder.build());
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
    }
    /**
     * Applies the same pair that getLenientThreadPolicy and getLenientJVMPolicy return.
     */
    public void lenientMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .permitAll()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());
    }
    public StrictMode.ThreadPolicy getLenientThreadPolicy() {
        return new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .permitAll()
                .build();
    }
    public StrictMode.VmPolicy getLenientJVMPolicy() {
        return new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build();
    }
}
