/*
 * Groups numeric settings: timeout steps whose values equal the number in their names, a retry
 * count, and a default socket timeout in milliseconds.
 */
package pl.pritalia.util.lightningNetworking;

public class RequestTimeOut {

    /**
     * These steps count up by 5 to 50, then by 10 to 120, then jump to 240, 360, 720 and 1440; the
     * unit is not stated, unlike DEFAULT_TIMEOUT_MILLIS below.
     */
    public static final int TIMEOUT_5   = 5;
    public static final int TIMEOUT_10  = 10;
    public static final int TIMEOUT_15  = 15;
    public static final int TIMEOUT_20  = 20;
    public static final int TIMEOUT_25  = 25;
    public static final int TIMEOUT_30  = 30;
    public static final int TIMEOUT_35  = 35;
    public static final int TIMEOUT_40  = 40;
    public static final int TIMEOUT_45  = 45;
    public static final int TIMEOUT_50  = 50;
    public static final int TIMEOUT_60  = 60;
    public static final int TIMEOUT_70  = 70;
    public static final int TIMEOUT_80  = 80;
    public static final int TIMEOUT_90  = 90;
    public static final int TIMEOUT_100 = 100;
    public static final int TIMEOUT_110 = 110;
    public static final int TIMEOUT_120 = 120;
    public static final int TIMEOUT_240 = 240;
    public static final int TIMEOUT_360 = 360;
    public static final int TIMEOUT_720 = 720;
    public static final int TIMEOUT_1440 = 1440;



    /**
     * A plain count, independent of any timeout constant above.
     */
    public static final int DEFAULT_RETRY_COUNT    = 3;
    /** Default socket connection timeout in milliseconds. */
    public static final int DEFAULT_TIMEOUT_MILLIS = 5000; // 5seconds

}
