/*
 * Checks whether Google Play services are usable: true only when GoogleApiAvailability reports
 * SUCCESS, while a null context, any other status code or a thrown exception gives false.
 */
package pl.pritalia.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import pl.pritalia.util.Base.Base;

public class GooglePlayServicesHandler {
    public static boolean areAvailable(Context context) {
        if(Base.isNull(context)) return false;
        boolean result = false;
        try {
            int response = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            if(response == ConnectionResult.SUCCESS) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }
}
