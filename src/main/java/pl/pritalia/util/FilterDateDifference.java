/*
 * Computes a month count for date filters, measured from the current time to a date in a target
 * month and year, with a zero result raised to one.
 */
package pl.pritalia.util;

import java.util.Date;

import pl.pritalia.util.Base.DateUtil;

public class FilterDateDifference {
    public static int getBetweenNowAnd(int toTheYearWithMonth, int toTheYear) {
        return getBetween(DateUtil.getCurrentMonth(), DateUtil.getCurrentYear(), toTheYearWithMonth, toTheYear);
    }
    public static int getBetween(int fromTheYearWithMonth, int fromTheYear, int toTheYearWithMonth, int toTheYear) {

        // Same month and year still counts as one month
        if (fromTheYearWithMonth == toTheYearWithMonth && fromTheYear == toTheYear) return 1;

        // Apart from the equality shortcut, the from arguments are unused: the span always starts
        // at the current time.
        long nowMillis = System.currentTimeMillis();
        // The day passed is the value getTotalDaysInMonth returns for the target month and year.
        long filterDateMillis = DateUtil.getDateMillis(DateUtil.getTotalDaysInMonth(toTheYearWithMonth, toTheYear), toTheYearWithMonth, toTheYear);

        int monthsBetween = DateUtil.getMonthsBetween(
                new Date(nowMillis),
                new Date(filterDateMillis));

        // A span under a full month still reports one month rather than zero.
        if (monthsBetween == 0) return 1;

        return monthsBetween;
    }
    /**
     * Raises the computed count to at least defaultValue, e.g. defaultValue 3 with a computed 1
     * returns 3.
     */
    public static int getBetween(int defaultValue,int fromTheYearWithMonth, int fromTheYear, int toTheYearWithMonth, int toTheYear) {
        return Math.max(FilterDateDifference.getBetween(fromTheYearWithMonth, fromTheYear, toTheYearWithMonth, toTheYear), defaultValue);


    }
}
