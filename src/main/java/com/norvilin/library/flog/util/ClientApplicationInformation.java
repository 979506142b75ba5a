/*
 * Reads the host app's version, package name, label, target SDK, debuggable flag and current
 * locale from the given Context and its PackageManager. The two version getters share
 * getPackageInfo, which yields null when the package lookup fails, and they then return null or 0.
 */
package com.norvilin.library.flog.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/** Facts about the app that hosts Flog. */
public class ClientApplicationInformation {

    /**
     * Looks up the app's own package with flags 0; a NameNotFoundException becomes null instead of
     * propagating to the caller.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    public static int getVersioCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns the int versionCode field, or 0 when the lookup failed, so 0 cannot be told
        // apart from a failed lookup.
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // loadLabel returns a CharSequence; String.valueOf turns it into a plain String.
        return String.valueOf(applicationInfo.loadLabel(context.getPackageManager()));
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    public static boolean isDebug(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the installed app's flags, so the result follows the
        // app's manifest, not a build constant.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Locale getLocale(Context context) {
        // From API 24 the first entry of the configured locale list is used; older versions read
        // the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return context.getResources().getConfiguration().getLocales().get(0);
        return context.getResources().getConfiguration().locale;
    }
}
