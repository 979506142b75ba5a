package com.norvilin.library.flog.util;

import android.os.Build;

import java.lang.reflect.Field;

public class SDKVersion {

    /** The Build.VERSION_CODES name of an API level, e.g. 34 gives "UPSIDE_DOWN_CAKE"; "UNKNOWN" if none. */
    public static String getName(int apiLevel) {
        String name = "UNKNOWN";
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (field.getType() == int.class && field.getInt(null) == apiLevel)
                    name = field.getName();
            } catch (IllegalAccessException ignored) {
            }
        }
        return name;
    }
}
