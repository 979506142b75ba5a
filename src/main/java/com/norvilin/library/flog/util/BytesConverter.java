/*
 * Formats byte counts using decimal units, where each step is 1000 and not 1024. getSize picks a
 * single unit for the size, while the other methods always convert to a fixed unit. Numbers are
 * formatted with two decimals using String.format, which follows the default locale's decimal
 * separator.
 */
package com.norvilin.library.flog.util;

public class BytesConverter {

    /**
     * Chooses the unit from the raw length. For example, 2,500,000 falls in the MB range: kb
     * becomes 2500.0 and mb becomes 2.5, giving "2.50 MB". Any negative length is below 1000, so
     * -5 gives "-5 Bytes".
     */
    public static String getSize(long length) {
        double kb = length/1000;
        double mb = kb/1000;
        double gb = mb/1000;
        double tb = gb/1000;

        String response;

        if (length < 1000) {
            response = length+" Bytes";
        } else if (length >= 1000 && length < 1000000) {
            response = String.format("%.2f", kb)+" KB";
        } else if (length >= 1000000 && length < 1000000000) {
            response = String.format("%.2f", mb)+" MB";
        } else if (length >= 1000000000 && length < 1000000000000L) {
            response = String.format("%.2f", gb)+" GB";
        } else if (length >= 1000000000000L) {
            response = String.format("%.2f", tb)+" TB";
        } else {
            response = "";
        }

        return response;
    }

    /**
     * Returns the absolute value, so negative lengths are formatted without a sign.
     */
    public static String getKiloBytes(long length) {
        double kb = length/1000;

        return String.format("%.2f", Math.abs(kb));
    }
    public static String getMegaBytes(long length) {
        double mb = (double) (length/1000) / 1000;

        return String.format("%.2f", Math.abs(mb));
    }
    public static String getGigaBytes(long length) {
        double gb = (double) (length/1000) / 1000 / 1000;

        return String.format("%.2f", Math.abs(gb));
    }
    /**
     * intValue cuts off the fraction, so 2,900,000,000 bytes gives 2.
     */
    public static int getGB(long length) {
        double gb = (double) (length/1000) / 1000 / 1000;

        return Double.valueOf(Math.abs(gb)).intValue();
    }
    /**
     * Same absolute-value rule as the other fixed-unit converters.
     */
    public static String getTeraBytes(long length) {
        double tb = (double) (length/1000) / 1000 / 1000 / 1000;

        return String.format("%.2f", Math.abs(tb));
    }
}
