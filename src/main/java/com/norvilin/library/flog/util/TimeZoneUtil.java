/*
 * Reports the name of the device's default time zone.
 */
package com.norvilin.library.flog.util;

import java.util.Date;
import java.util.TimeZone;

public class TimeZoneUtil {

    public static String getDisplayName() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getDisplayName();
    }

    public static String getDisplayNameShort() {
        return getDisplayName(true);
    }

    public static String getDisplayNameLong() {
        return getDisplayName(false);
    }

    public static String getDisplayName(boolean shortVersion) {
        TimeZone tz = TimeZone.getDefault();
        // The daylight flag comes from the current moment, so a zone observing summer time shows
        // its daylight name in summer; the no-argument form gives the long standard name.
        return tz.getDisplayName(tz.inDaylightTime(new Date()),
                shortVersion ? TimeZone.SHORT : TimeZone.LONG);
    }

}
