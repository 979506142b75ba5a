/*
 * Turns a day and month into a day count relative to today, using two static methods that follow
 * the same path. Each builds the target date in the current year with DateUtil.dateToMillis,
 * builds today the same way, compares the two millis values and hands the day count to
 * DateUtil.getDifferenceInDays. calculateDaysLeft gives past dates as positive counts and future
 * dates as negative ones. calculateDaysForProductsProposition counts forward to the next
 * occurrence and rolls past dates into next year. Neither method keeps state, and neither reads
 * its year argument.
 */
package pl.pritalia.util;

import com.norvilin.library.flog.Flog;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import pl.pritalia.util.Base.DateUtil;

public class OccassionDaysCalculator {

    /**
     * Returns 0 when the date is today, the days elapsed when it already passed this year, and the
     * negated days remaining when it is still ahead.
     */
    public static int calculateDaysLeft(int dayOfMonth, int month_, int year) {

        // The target is always placed in the current year taken from the clock, so the year
        // parameter has no effect on the result.
        int year_ = Calendar.getInstance(DateUtil.getPolishLocale()).get(Calendar.YEAR);

        Calendar caltomorrow = Calendar.getInstance(DateUtil.getPolishLocale());
        caltomorrow.setTimeZone(TimeZone.getDefault());
        caltomorrow.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        caltomorrow.set(Calendar.MONTH, month_);//0-11
        caltomorrow.set(Calendar.YEAR, year_);

        caltomorrow.set(Calendar.HOUR_OF_DAY, 0);
        caltomorrow.set(Calendar.MINUTE, 0);
        caltomorrow.set(Calendar.SECOND, 0);

        long selectedMillis = DateUtil.dateToMillis(dayOfMonth, month_, year_);

        long currentTimeMillis = System.currentTimeMillis();
        Date currentDate = new Date(currentTimeMillis);

        Calendar currentDateCalendar = Calendar.getInstance();
        currentDateCalendar.setTime(currentDate);
        currentDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentDateCalendar.set(Calendar.MINUTE, 0);
        currentDateCalendar.set(Calendar.SECOND, 0);

        // Today is rebuilt from its day, Calendar.MONTH + 1 and its year, so dateToMillis receives
        // a month in the 1-12 range here, while month_ reaches the call above unchanged.
        long currentMillis = DateUtil.dateToMillis(currentDateCalendar.get(Calendar.DAY_OF_MONTH), currentDateCalendar.get(Calendar.MONTH) + 1, currentDateCalendar.get(Calendar.YEAR));

        Calendar currentCalendar = (Calendar) Calendar.getInstance(DateUtil.getPolishLocale());
        currentCalendar.setTimeZone(TimeZone.getDefault());
        currentCalendar.setTimeInMillis(currentMillis);
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);

        Calendar selectedCalendar = (Calendar) Calendar.getInstance();
        selectedCalendar.setTimeInMillis(selectedMillis);
        selectedCalendar.set(Calendar.HOUR_OF_DAY, 0);
        selectedCalendar.set(Calendar.MINUTE, 0);
        selectedCalendar.set(Calendar.SECOND, 0);

        long days;
        // Both branches pass the earlier millis first and only the future branch negates, so if
        // the difference comes out positive, a date 3 days ahead gives -3 and one 3 days back
        // gives 3.
        if (selectedMillis > currentMillis) {
            days = DateUtil.getDifferenceInDays(currentMillis, selectedMillis) * -1L;
        } else if (selectedMillis == currentMillis) {
            return 0;
        } else {
            days = DateUtil.getDifferenceInDays(selectedMillis, currentMillis);
        }

        return (int) days;
    }


    /**
     * Unlike calculateDaysLeft, this keeps future distances positive and maps past dates onto the
     * same day next year, so the result always counts forward to the next occurrence.
     */
    public static int calculateDaysForProductsProposition(int dayOfMonth, int month_, int year) {

        int year_ = Calendar.getInstance(DateUtil.getPolishLocale()).get(Calendar.YEAR);

        Calendar caltomorrow = Calendar.getInstance(DateUtil.getPolishLocale());
        caltomorrow.setTimeZone(TimeZone.getDefault());
        caltomorrow.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        caltomorrow.set(Calendar.MONTH, month_);//0-11
        caltomorrow.set(Calendar.YEAR, year_);

        caltomorrow.set(Calendar.HOUR_OF_DAY, 0);
        caltomorrow.set(Calendar.MINUTE, 0);
        caltomorrow.set(Calendar.SECOND, 0);

        long selectedMillis = DateUtil.dateToMillis(dayOfMonth, month_, year_);
        long currentTimeMillis = System.currentTimeMillis();
        Date currentDate = new Date(currentTimeMillis);

        Calendar currentDateCalendar = Calendar.getInstance();
        currentDateCalendar.setTime(currentDate);
        currentDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentDateCalendar.set(Calendar.MINUTE, 0);
        currentDateCalendar.set(Calendar.SECOND, 0);

        long currentMillis = DateUtil.dateToMillis(currentDateCalendar.get(Calendar.DAY_OF_MONTH), currentDateCalendar.get(Calendar.MONTH) + 1, currentDateCalendar.get(Calendar.YEAR));

        Calendar currentCalendar = (Calendar) Calendar.getInstance(DateUtil.getPolishLocale());
        currentCalendar.setTimeZone(TimeZone.getDefault());
        currentCalendar.setTimeInMillis(currentMillis);
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);

        Calendar selectedCalendar = (Calendar) Calendar.getInstance();
        selectedCalendar.setTimeInMillis(selectedMillis);
        selectedCalendar.set(Calendar.HOUR_OF_DAY, 0);
        selectedCalendar.set(Calendar.MINUTE, 0);
        selectedCalendar.set(Calendar.SECOND, 0);

        long days;

        if (selectedMillis > currentMillis) {
            days = DateUtil.getDifferenceInDays(currentMillis, selectedMillis);
            Flog.a("calculateDaysForProductsPropositionTAG", "1 -> " + days);
        } else if (selectedMillis == currentMillis) {
            return 0;
        } else {
            // Example: if the date passed 10 days ago and getDaysInNextYear returns 365, the line
            // below gives abs(10 - 365) = 355.
            days = DateUtil.getDifferenceInDays(selectedMillis, currentMillis);
            Flog.a("calculateDaysForProductsPropositionTAG", "3 -> " + days);
            //  DATE ALREADY PASSED THIS YEAR, COUNT TOWARDS ITS OCCURRENCE IN THE NEXT YEAR
            days = Math.abs(days - DateUtil.getDaysInNextYear());
        }
        return (int) days;
    }
}
