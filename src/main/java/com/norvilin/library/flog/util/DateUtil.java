package com.norvilin.library.flog.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** Epoch millis as "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    public static String toReadableFormat(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
