/*
 * Checks a set of runtime permissions, remembers which ones are missing and asks the system to
 * grant them. A hasNeededPermissions call fills mPermissionsNotGranted. askPermissions() then
 * requests that list under the default request code, and allGranted reads the grant results the
 * activity gets back. The context is held weakly, so mContext.get() yields null once the context
 * is collected.
 */
package pl.pritalia.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public static final int DEFAULT_PERMISSION_REQUEST_CODE = 999;

    /**
     * The default set checked by the no-argument hasNeededPermissions; the alarm entry is a
     * literal string rather than a Manifest constant.
     */
    private final String[] PERMISSIONS_NEEDED = {
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.VIBRATE,
            "com.android.alarm.permission.SET_ALARM",
            Manifest.permission.CAMERA,
    };

    private WeakReference<Context> mContext;
    /**
     * Missing permissions found by the most recent check; each check replaces it on API 23 and up,
     * and below that it is left as it was.
     */
    private List<String> mPermissionsNotGranted;

    public PermissionHelper(Context pContext) {
        mContext = new WeakReference<Context>(pContext);
    }

    /**
     * Below API 23 no check runs and true is returned, because permissions there are granted at
     * install time.
     */
    public boolean hasNeededPermissions() {
        boolean hasAllPermissions = true;

        //  METHOD FOR NEEDED PERMISSIONS VALIDATION
        //  DEVICE SDK VERSION NEEDS TO BE COMPATIBLE WITH MARSHMALLOW+

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //  CHECKING PERMISSIONS
            mPermissionsNotGranted = new ArrayList<>();

            mPermissionsNotGranted.clear();

            for (String mPermissionNeeded : PERMISSIONS_NEEDED) {

                if (ContextCompat.checkSelfPermission(mContext.get(), mPermissionNeeded) != PackageManager.PERMISSION_GRANTED) {
                    //  PERMISSION IS NOT GRANTED (USER DECLINED OR FIRST ATTEMPT)
                    mPermissionsNotGranted.add(mPermissionNeeded);
                }
                // This is tested inside the loop, but once one permission is missing the flag
                // stays false, so the result matches a single check after the loop.
                if (mPermissionsNotGranted.size() > 0) {
                    hasAllPermissions = false;
                }
            }
        }

        return hasAllPermissions;
    }


    public boolean hasNeededPermissions(List<String> pPermissionsNeeded) {
        boolean hasAllPermissions = true;

        //  METHOD FOR NEEDED PERMISSIONS VALIDATION
        //  DEVICE SDK VERSION NEEDS TO BE COMPATIBLE WITH MARSHMALLOW+

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //  CHECKING PERMISSIONS
            mPermissionsNotGranted = new ArrayList<>();

            mPermissionsNotGranted.clear();

            for (String mPermissionNeeded : pPermissionsNeeded) {

                if (ContextCompat.checkSelfPermission(mContext.get(), mPermissionNeeded) != PackageManager.PERMISSION_GRANTED) {
                    //  PERMISSION IS NOT GRANTED (USER DECLINED OR FIRST ATTEMPT)
                    mPermissionsNotGranted.add(mPermissionNeeded);
                }
                // An empty list skips the loop and returns true.
                if (mPermissionsNotGranted.size() > 0) {
                    hasAllPermissions = false;
                }
            }
        }

        return hasAllPermissions;
    }

    public void askPermissions(int pRequestCode, List<String> pPermissionsNotGranted) {
        // The held context must be an Activity for this cast; the grant results arrive in that
        // activity's permission callback under pRequestCode.
        ActivityCompat.requestPermissions((Activity) mContext.get(), pPermissionsNotGranted.toArray(new String[0]), pRequestCode);
    }

    /**
     * SHOWING ANDROID SYSTEM PERMISSION DIALOG FOR PERMISSIONS
     * FOUND NOT GRANTED BY THE LAST hasNeededPermissions CHECK
     */

    public void askPermissions() {
        // Call a hasNeededPermissions overload first so this list holds the current missing
        // permissions.
        askPermissions(DEFAULT_PERMISSION_REQUEST_CODE, mPermissionsNotGranted);
    }

    /**
     * True only when every entry equals PERMISSION_GRANTED; an empty results array also gives
     * true.
     */
    public boolean allGranted(int[] pGrantResults) {
        boolean perms_granted = false;

        for (int grantResult : pGrantResults) {

            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return perms_granted;
            }
        }

        perms_granted = true;
        return perms_granted;
    }

    public int getDefaultRequestCode() {
        return DEFAULT_PERMISSION_REQUEST_CODE;
    }


}
