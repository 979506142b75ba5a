package com.miui.referrer.api;

/**
 * Stand-in for the listener of Xiaomi's GetApps install-referrer library, an optional dependency of the
 * AppsFlyer SDK that is not served. On the JVM, AppsFlyerLib.init fails with NoClassDefFoundError without
 * this type, even though AppsFlyer only uses the library when GetAppsReferrerClient is present (it is not:
 * AppsFlyer then skips the Xiaomi referrer). Only the interface AppsFlyer implements.
 */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
