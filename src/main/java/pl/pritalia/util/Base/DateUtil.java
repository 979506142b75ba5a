/*
 * Static date and time helpers built on java.util.Calendar, SimpleDateFormat, the Android Time
 * class and Joda-Time. They read parts of the current moment and test whether a timestamp falls
 * today, tomorrow or yesterday. They convert between epoch milliseconds and formatted strings, and
 * compute gaps in months, years, days and smaller units. No state is shared between calls: each
 * method builds its own Calendar or formatter, so the device's default time zone and locale drive
 * most results unless a caller passes others. Most parsing helpers catch the failure and return 0
 * or -1 instead of throwing, and callers must read those values as failure markers.
 */
package pl.pritalia.util.Base;

import android.content.Context;
import android.text.format.Time;
import android.widget.DatePicker;

import com.norvilin.library.flog.Flog;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.LocaleUtils;
import org.joda.time.DateTime;

import pl.pritalia.R;

/**
 * All members are static, and each formatter is created inside the call that uses it, so no
 * formatter instance is ever shared between threads.
 */
public class DateUtil {
    /**
     * Unit codes for the timestamp argument of isToday, isTomorrow and isYesterday. Any other
     * value skips the conversion, and the comparison then uses whatever fields new Time() starts
     * with.
     */
    public static final int MILLISECONDS = 0;
    public static final int SECONDS = 1;
    public static final int MINUTES = 2;

    /**
     * One minute in milliseconds (60 * 1000). The nanosecond form needs a long because
     * 60,000,000,000 is past the int maximum of about 2.1 billion.
     */
    public static final int mMinuteMilliseconds = 60000;
    public static final long mMinuteNanoSeconds = 60000000000L;

    public static final int mMinuteSeconds = 60;
    public static final int mHourMinutes = 60;
    public static final int mDayHours = 24;
    /**
     * Derived chain: 60 * 24 = 1,440 minutes per day, and 60 * 1,440 = 86,400 seconds per day.
     */
    public static final int mDayMinutes = mHourMinutes * mDayHours;
    public static final int mDaySeconds = mMinuteSeconds * mDayMinutes;

    /**
     * 1000 * 86,400 = 86,400,000, which still fits in an int. Every constant here counts a day as
     * exactly 24 hours, so none of them accounts for daylight-saving days.
     */
    public static final int mDayMilliseconds = 1000 * mDaySeconds;

    /**
     * 60 * 60 = 3,600 seconds per hour, and the next constant turns that into 3,600,000
     * milliseconds.
     */
    public static final int mHourSeconds = mMinuteSeconds * mHourMinutes;

    public static final int mHourMilliseconds = mHourSeconds * 1000;


    /**
     * Stałe nazwy formatów dat
     */
    public static class Pattern {
        /**
         * 2015-06-15 16:20:47
         */
        public static final String DATE_WITH_TIME_2 = "yyyy-MM-dd HH:mm:ss";
        /**
         * 29-Apr-2012 12:00AM
         */
        public static final String DATE_WITH_TIME = "dd-MMM-yyyy hh:mma";
        /**
         * 25.10.2010
         */
        public static final String DATE = "dd.MM.yyyy";
        /**
         * 2015-12-08
         */
        public static final String DATE_3 = "yyyy-MM-dd";
        /**
         * 15/10/2013
         */
        public static final String DATE_2 = "dd/MM/yyyy";
        /**
         * 30-03-2015 13:34:00
         */
        public static final String DATE_WITH_TIME_3 = "dd-MM-yyyy HH:mm:ss";

        /**
         * 2015-06-15T21:41:46.639-0200
         */
        public static final String DATE_WITH_TIME_MILLIS_AND_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

        /**
         * 2015-06-15T21:41:46-0200
         */
        public static final String DATE_WITH_TIME_MILLIS_AND_TIMEZONE_2 = "yyyy-MM-dd'T'HH:mm:ssZ";
    }

    /**
     * Pobiera czas obecny w milisekundach odnajdujący się na początku bieżącego roku biorąc pod uwagę czas lokalny
     * @return Czas obecny w milisekundach odnajdujący się na początku bieżącego roku biorąc pod uwagę czas lokalny
     */
    public static long getStartOfYearMillis() {
        // Starts from now in the default zone, then moves to day 1 of the year and zeroes every
        // time field, which gives local midnight on 1 January. The millisecond field must be
        // cleared too, or the result would keep the current millisecond.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, DateUtil.getCurrentYear());
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Pobiera czas w milisekundach odpowiadający początkowi ostatniego dnia bieżącego roku biorąc pod uwagę czas lokalny
     * @return Czas w milisekundach odpowiadający początkowi ostatniego dnia bieżącego roku biorąc pod uwagę czas lokalny
     */
    public static long getEndOfYearMillis() {
        // The 365 or 366 from Joda-Time is used as DAY_OF_YEAR, so the result is local midnight at
        // the start of 31 December, not its last moment. In a leap year, day 366 is the day
        // selected.
        int lastDayOfYear = DateUtil.getDaysInCurrentYear();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, DateUtil.getCurrentYear());
        calendar.set(Calendar.DAY_OF_YEAR, lastDayOfYear);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Pobiera bieżący rok w domyślnym obszarze językowym
     * @return Bieżący rok w postaci liczby całkowitej
     */
    public static int getCurrentYear() {
        // The default-locale variants only delegate. The locale decides which calendar system
        // Calendar.getInstance picks, while the time zone stays the device default.
        return getCurrentYear(Locale.getDefault());
    }

    /**
     * Pobiera bieżący miesiąc w domyślnym obszarze językowym
     * @return Bieżący miesiąc w postaci liczby całkowitej
     */
    public static int getCurrentMonth() {
        return getCurrentMonth(Locale.getDefault());
    }

    /**
     * Pobiera bieżący dzień w domyślnym obszarze językowym
     * @return Bieżący dzień w postaci liczby całkowitej
     */
    public static int getCurrentDay() {
        return getCurrentDay(Locale.getDefault());
    }

    /**
     * Pobiera bieżącą godzinę w domyślnym obszarze językowym
     * @return Bieżąca godzina w postaci liczby całkowitej
     */
    public static int getCurrentHour() {
        return getCurrentHour(Locale.getDefault());
    }

    /**
     * Pobiera bieżący rok we wskazanym obszarze językowym
     * @return Bieżący rok w postaci liczby całkowitej
     */
    public static int getCurrentYear(Locale locale) {
        Calendar calendar = Calendar.getInstance(locale);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Pobiera bieżący miesiąc we wskazanym obszarze językowym
     * @return Bieżący miesiąc w postaci liczby całkowitej
     */
    public static int getCurrentMonth(Locale locale) {
        Calendar calendar = Calendar.getInstance(locale);
        // Calendar.MONTH is zero-based, so 1 is added: January reads 1 and December reads 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Pobiera bieżący dzień we wskazanym obszarze językowym
     * @return Bieżący dzień w postaci liczby całkowitej
     */
    public static int getCurrentDay(Locale locale) {
        Calendar calendar = Calendar.getInstance(locale);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Pobiera bieżącą godzinę we wskazanym obszarze językowym
     * @return Bieżąca godzina w postaci liczby całkowitej
     */
    public static int getCurrentHour(Locale locale) {
        Calendar calendar = Calendar.getInstance(locale);
        // HOUR_OF_DAY gives the 24-hour value 0-23, where HOUR would give 0-11.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Sprawdza czy wskazany czas w milisekundach wypada we wskazanym dniu tygodnia.
     * @param dayOfWeek Stała opisująca dzień tygodnia np. Calendar.MONDAY
     * @param millis Znacznik czasu
     * @return True jeśli czas wypada w podanym dniu tygodnia
     */
    public static boolean isSpecifiedDay(int dayOfWeek, long millis) {
        // The weekday is read in the default time zone, so a timestamp close to midnight can land
        // on a different weekday than it would in UTC. Compare against Calendar.SUNDAY through
        // Calendar.SATURDAY (1-7).
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        return calendar.get(Calendar.DAY_OF_WEEK) == dayOfWeek;
    }

    /**
     * Sprawdza czy podany znacznik czasowy wskazuje na dzień dzisiejszy
     * @param timestamp Znacznik czasowy
     * @param type Jednostka (MILLISECONDS, SECONDS, MINUTES)
     * @return True jeśli wskazuje na dziś
     */
    public static boolean isToday(long timestamp, int type) {
        // Scales the timestamp to milliseconds by the unit code, keeps its local year, month and
        // day, then reloads the same Time object with now and compares those three fields. Time of
        // day is ignored, so both 00:00:00 and 23:59:59 of today return true. Seconds
        // 1,700,000,000 with SECONDS becomes 1,700,000,000,000 ms.
        final Time time = new Time();

        if (type == MILLISECONDS) {
            time.set(timestamp);
        } else if (type == SECONDS) {
            time.set(TimeUnit.SECONDS.toMillis(timestamp));
        } else if (type == MINUTES) {
            time.set(TimeUnit.MINUTES.toMillis(timestamp));
        }

        // The fields are copied out first because the next set() reuses the same Time object and
        // overwrites them with the current moment.
        final int year = time.year;
        final int month = time.month;
        final int monthDay = time.monthDay;

        final long currentTimeMillis = System.currentTimeMillis();
        time.set(currentTimeMillis);

        final boolean isToday = year == time.year
                && month == time.month
                && monthDay == time.monthDay;

        return isToday;
    }

    /**
     * Sprawdza czy podany znacznik czasowy wskazuje na jutro
     * @param timestamp Znacznik czasowy
     * @param type Jednostka (MILLISECONDS, SECONDS, MINUTES)
     * @return True jeśli wskazuje na jutro
     */
    public static boolean isTomorrow(long timestamp, int type) {
        // The unit handling matches isToday. Only the reference day differs: now is moved one day
        // forward before the comparison.
        final Time time = new Time();

        if (type == MILLISECONDS) {
            time.set(timestamp);
        } else if (type == SECONDS) {
            time.set(TimeUnit.SECONDS.toMillis(timestamp));
        } else if (type == MINUTES) {
            time.set(TimeUnit.MINUTES.toMillis(timestamp));
        }

        // Copied before the object is reused for the current moment, as in isToday.
        final int year = time.year;
        final int month = time.month;
        final int monthDay = time.monthDay;

        final long currentTimeMillis = System.currentTimeMillis();
        time.set(currentTimeMillis);

        // Adding 1 can make an impossible day such as 32 January. normalize(true) rolls it to 1
        // February and, with true, recomputes without relying on the isDst flag, so month and year
        // ends are handled.
        time.monthDay += 1;
        time.normalize(true);

        // True only when the date is the day after today's date.
        final boolean isTomorrow = year == time.year
                && month == time.month
                && monthDay == time.monthDay;

        return isTomorrow;
    }

    /**
     * Sprawdza czy podany znacznik czasowy wskazuje na wczoraj
     * @param timestamp Znacznik czasowy
     * @param type Jednostka (MILLISECONDS, SECONDS, MINUTES)
     * @return True jeśli wskazuje na wczoraj
     */
    public static boolean isYesterday(long timestamp, int type) {
        // Same unit handling as isToday, with the reference day moved one day back.
        final Time time = new Time();

        if (type == MILLISECONDS) {
            time.set(timestamp);
        } else if (type == SECONDS) {
            time.set(TimeUnit.SECONDS.toMillis(timestamp));
        } else if (type == MINUTES) {
            time.set(TimeUnit.MINUTES.toMillis(timestamp));
        }

        final int year = time.year;
        final int month = time.month;
        final int monthDay = time.monthDay;

        final long currentTimeMillis = System.currentTimeMillis();
        time.set(currentTimeMillis);

        // On the first of a month, monthDay becomes 0, and normalize turns that into the last day
        // of the previous month: 1 March becomes 28 or 29 February, and 1 January becomes 31
        // December of the previous year.
        time.monthDay -= 1;
        time.normalize(true);

        // True only when the date is the day before today's date.
        final boolean isYesterday = year == time.year
                && month == time.month
                && monthDay == time.monthDay;

        return isYesterday;
    }

    /**
     * Pobiera czas obecny i przelicza go na strefę czasową GMT+0
     * @return Czas w milisekundach w strefie czasowej GMT
     */
    public static long convertDateFromCETToGmtTimezone() {
        // The zone named cet is simply the device's default zone, whatever it is. The current
        // instant is shifted back by that zone's raw offset and, when daylight time applies, by
        // its DST saving as well. The result, formatted in the local zone, shows the UTC wall
        // clock. For example, at 14:00 local in a UTC+1 zone with DST active, 3,600,000 ms is
        // subtracted twice, and the instant then reads 12:00 locally.
        Calendar calendar = Calendar.getInstance();
        TimeZone cet = calendar.getTimeZone();
        TimeZone gmt = TimeZone.getTimeZone("GMT");

        calendar.setTimeZone(cet);

        calendar.add(Calendar.MILLISECOND, cet.getRawOffset() * -1); // subtract the local offset

        if (cet.inDaylightTime(calendar.getTime())) {
            calendar.add(Calendar.MILLISECOND, calendar.getTimeZone().getDSTSavings() * -1); // subtract the daylight savings
        }


        // GMT has a raw offset of zero and never observes daylight time, so these two steps leave
        // the value unchanged.
        calendar.add(Calendar.MILLISECOND, gmt.getRawOffset());  // then add the GMT offset

        if (gmt.inDaylightTime(calendar.getTime())) {
            calendar.add(Calendar.MILLISECOND, gmt.getDSTSavings());  // then add the GMT daylight savings
        }


        return calendar.getTime().getTime();
    }

    /**
     * Wylicza liczbę miesięcy pomiędzy dwoma datami
     * @param startDate Data startowa
     * @param endDate Data końcowa
     * @return Liczba miesięcy pomiędzy datami
     */
    public static int getMonthsBetween(Date startDate, Date endDate)
    {
        // Argument order does not matter. The calendar starts at the earlier date, and startDate
        // is reassigned to the later one to act as the loop bound. Null dates throw. Worked
        // values: 15 Jan to 15 Mar gives 2, 15 Jan to 16 Mar gives 2, and equal dates give 0.
        Calendar calendar = Calendar.getInstance();
        //count from the earlier date up to the later one
        if(startDate.before(endDate))
        {
            calendar.setTime(startDate);
            startDate = endDate;
        }
        else
        {
            calendar.setTime(endDate);
        }
        int months = 0;
        // The loop counts each month offset k = 0, 1, 2, ... for which the earlier date plus k
        // months is not after the later date. Offset 0 always qualifies, so the final count is one
        // too high and is reduced by one. The loop runs once per month of the span.
        while (!calendar.getTime().after(startDate))
        {
            calendar.add(Calendar.MONTH, 1);
            months++;
        }
        return months - 1;
    }

    /**
     * Pobiera liczbę dni w podanym miesiącu we wskazanym roku
     * @param month Numer miesiąca
     * @param year Numer roku
     * @return Liczba dni
     */
    public static int getTotalDaysInMonth(int month, int year){
        // month is zero-based as in Calendar.MONTH (0 = January). The day is forced to 1 so that a
        // current day such as 31 cannot roll the date into the next month before the maximum is
        // read. Month 1 with year 2024 gives 29.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Pobiera liczbę dni bieżącego miesiąca
     * @return Liczba dni
     */
    public static int getDaysInCurrentMonth() {
        // Length of the month that contains now in the default zone, e.g. 30 in April and 28 or 29
        // in February.
        Calendar calendar = Calendar.getInstance();
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Pobiera liczbę dni bieżącego roku
     * @return Liczba dni
     */
    public static int getDaysInCurrentYear() {
        // Joda-Time's year property checks the current year, as seen in the default zone, for a
        // leap year: 2024 gives 366 and 2023 gives 365.
        DateTime date = new DateTime();
        return ((date.year().isLeap()) ? 366 : 365);
    }

    /**
     * Same leap test on the year after the current one, so during 2023 it returns 366 for 2024.
     */
    public static int getDaysInNextYear() {
        DateTime date = new DateTime();
        date = date.plusYears(1);

        return ((date.year().isLeap()) ? 366 : 365);
    }

    /**
     * Tworzy datę bazując na dacie przekazanej i przesuwa ją o podaną liczbę miesięcy do przodu.
     * @param context Kontekst
     * @param inputDate Data podstawowa w milisekundach
     * @param delayMonths Liczba miesięcy do przesunięcia
     * @return Nowa data w milisekundach po przesunięciu o podana liczbę miesięcy
     */
    public static long getFutureDateMillis(Context context, long inputDate, int delayMonths) {
        // Calendar.add on MONTH keeps the day when it can and clamps it otherwise: 31 January plus
        // 1 month gives 28 or 29 February, and a negative delayMonths moves backwards. The time of
        // day in inputDate is carried through unchanged.
        Calendar calendar = Calendar.getInstance();

        try {
            Date inputFormatForStartDate = new Date(inputDate);
            calendar.setTime(inputFormatForStartDate);
        } catch(Exception e) {
            e.printStackTrace();
        }

        calendar.add(Calendar.MONTH, delayMonths);

        return calendar.getTimeInMillis();
    }


    /**
     * Returns {day, month, year} in that order, read in the default zone. The month stays
     * zero-based, so 15 March 2024 gives {15, 2, 2024}.
     */
    public static long[] datePartsFromMessageMillis(long millis) {
        long[] dateParts = new long[3];

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(millis);

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        dateParts[0] = day;
        dateParts[1] = month;
        dateParts[2] = year;

        return dateParts;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the default zone and locale. On ParseException it prints the
     * trace and returns 0, the same number as the epoch instant, so callers cannot tell a failure
     * from 1970-01-01 00:00 UTC.
     */
    public static long dateFromMessageToMillis(String datetimeString) {
        long millis = 0;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtil.Pattern.DATE_WITH_TIME_2);

        try {
            Date parsedDate = simpleDateFormat.parse(datetimeString);
            millis = parsedDate.getTime();
        } catch(ParseException e) {
            e.printStackTrace();
        }

        return millis;
    }

    /**
     * The pattern contains a newline, so the day.month part and the hour:minute part come out on
     * two lines, e.g. 05.03 and then 14:07.
     */
    public static String millisReadToDateTimeForListItem(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM\nHH:mm");

        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * Formatted in the default zone, e.g. 2024-03-05. This is the same text that
     * getMillisFromDateStringWithoutTime parses back.
     */
    public static String millisToDateStringForOrderList(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * Same layout as Pattern.DATE_WITH_TIME_2, so dateFromMessageToMillis reads its output back to
     * the same second in the same zone.
     */
    public static String millisToDateForMessage(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * 24-hour clock with zero-padded hours and minutes, e.g. 09:05.
     */
    public static String millisToTimeForMessage(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * Day and month followed by the time, e.g. 05.03, 14:07, with no year.
     */
    public static String millisToTimeAndDateForMessage(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM, HH:mm", Locale.getDefault());

        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * Apache Commons LocaleUtils builds a language-only Polish Locale. This locale fixes the month
     * and weekday names that text fields such as MMM must match when parsing.
     */
    public static Locale getPolishLocale() {
        return LocaleUtils.toLocale("pl");
    }

    /**
     * Parses with the Polish locale in the default zone, so any textual month or day names in
     * dateText have to be Polish. A ParseException is logged through Flog, its trace is printed,
     * and 0 is returned.
     */
    public static long dateStringToMillis(final String dateText, final String dateFormat) {
        final SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, DateUtil.getPolishLocale());

        long millis = 0;

        try {
            final Date parsedDate = formatter.parse(dateText);

            if(parsedDate != null) {
                millis = parsedDate.getTime();
            }
        } catch (ParseException e) {
            Flog.a("getProductFilterConfigList","Exception -> " + e.getMessage());
            e.printStackTrace();
        }

        return millis;
    }

    /**
     * Delegates with the device default zone, so the same text gives different instants on devices
     * in different zones.
     */
    public static long dateStringToMillis(final String dateText, final String dateFormat, final Locale locale) {
        return dateStringToMillis(dateText, dateFormat, locale, TimeZone.getDefault());
    }

    /**
     * A null dateText returns 0 before any parsing. The zone decides which instant the wall-clock
     * text maps to: 2024-01-01 00:00 parsed in UTC gives 1,704,067,200,000, one hour later than
     * the same text parsed in a UTC+1 zone. Parse errors are logged and give 0.
     */
    public static long dateStringToMillis(final String dateText, final String dateFormat, final Locale locale, final TimeZone timeZone) {
        final SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, locale);
        formatter.setTimeZone(timeZone);

        long millis = 0;

        if(dateText == null) {
            return 0;
        }

        try {
            final Date parsedDate = formatter.parse(dateText);

            if(parsedDate != null) {
                millis = parsedDate.getTime();
            }
        } catch (ParseException e) {
            Flog.a("getProductFilterConfigList","Exception -> " + e.getMessage());
            e.printStackTrace();
        }

        return millis;
    }

    /**
     * Fixed dd/MM/yyyy pattern with the default locale and zone. For example, 15/10/2013 gives
     * local midnight of that day, and text that fails to parse gives 0.
     */
    public static long dateStringToMillis(String datetime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

        long millis = 0;

        try {
            Date parsedDate = simpleDateFormat.parse(datetime);
            millis = parsedDate.getTime();
        } catch(ParseException e) {
            e.printStackTrace();
        }

        return millis;
    }


    /**
     * The pattern needs a short month name and an AM/PM marker, both matched against the default
     * locale's symbols. Text such as 29-Apr-2012 12:00AM therefore parses only when those symbols
     * agree with the text. On failure the result is 0.
     */
    public static long dateStringToMillisGreatBritain(String datetime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mma");

        long millis = 0;

        try {
            Date parsedDate = simpleDateFormat.parse(datetime);
            millis = parsedDate.getTime();
        } catch(ParseException e) {
            e.printStackTrace();
        }

        return millis;
    }

    /**
     * Day-first date with a 24-hour time, e.g. 25.10.2010 14:30, read in the default zone. Seconds
     * are always zero.
     */
    public static long dateStringToMillisWithHour(String datetime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

        long millis = 0;

        try {
            Date parsedDate = simpleDateFormat.parse(datetime);
            millis = parsedDate.getTime();
        } catch(ParseException e) {
            e.printStackTrace();
        }

        return millis;
    }

    /**
     * Takes the zero-based month that Calendar.MONTH gives, 0 for January through 11 for December,
     * and returns the app's localized string resource. Any other number returns null.
     */
    public static String monthNumberToName(Context context, long number) {
        if(number == 0) {
            return context.getString(R.string.january);
        } else if(number == 1) {
            return context.getString(R.string.february);
        } else if(number == 2) {
            return context.getString(R.string.march);
        } else if(number == 3) {
            return context.getString(R.string.april);
        } else if(number == 4) {
            return context.getString(R.string.may);
        } else if(number == 5) {
            return context.getString(R.string.june);
        } else if(number == 6) {
            return context.getString(R.string.july);
        } else if(number == 7) {
            return context.getString(R.string.august);
        } else if(number == 8) {
            return context.getString(R.string.september);
        } else if(number == 9) {
            return context.getString(R.string.october);
        } else if(number == 10) {
            return context.getString(R.string.november);
        } else if(number == 11) {
            return context.getString(R.string.december);
        }


        return null;
    }

    /**
     * One-based counterpart: 1 is January and 12 is December. Zero, negative numbers and values
     * above 12 return null.
     */
    public static String realMonthNumberToName(Context context, long number) {
        if(number == 1) {
            return context.getString(R.string.january);
        } else if(number == 2) {
            return context.getString(R.string.february);
        } else if(number == 3) {
            return context.getString(R.string.march);
        } else if(number == 4) {
            return context.getString(R.string.april);
        } else if(number == 5) {
            return context.getString(R.string.may);
        } else if(number == 6) {
            return context.getString(R.string.june);
        } else if(number == 7) {
            return context.getString(R.string.july);
        } else if(number == 8) {
            return context.getString(R.string.august);
        } else if(number == 9) {
            return context.getString(R.string.september);
        } else if(number == 10) {
            return context.getString(R.string.october);
        } else if(number == 11) {
            return context.getString(R.string.november);
        } else if(number == 12) {
            return context.getString(R.string.december);
        }


        return null;
    }

    /**
     * Only the year, as text, read in the default zone. An instant on the night of New Year can
     * therefore give either year, depending on the device's zone.
     */
    public static String millisTimestampToYear(long millis) {
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Returns null when Base.isNull(patern) is true. Otherwise it formats in the given locale and
     * zone, e.g. 0 with yyyy-MM-dd in UTC gives 1970-01-01.
     */
    public static String millisToDateString(long millis, String patern, Locale locale, TimeZone timeZone) {
        if(Base.isNull(patern)) {
            return null;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patern, locale);
        simpleDateFormat.setTimeZone(timeZone);

        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * Same null check, but the formatter keeps the device default zone.
     */
    public static String millisToDateString(long millis, String patern, Locale locale) {
        if(Base.isNull(patern)) {
            return null;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patern, locale);

        return simpleDateFormat.format(new Date(millis));
    }

    public static String millisToDateString(long millis, String pattern) {
        return millisToDateString(millis, pattern, Locale.getDefault());
    }

    /**
     * Uses Pattern.DATE in the default zone and locale, e.g. 25.10.2010.
     */
    public static String millisToDateString(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtil.Pattern.DATE, Locale.getDefault());

        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * Each part is cast to int, padded through Base.textWithLeadingZeroes with width 2, and joined
     * with separator in day, month, year order. The month is written as given, with no zero-based
     * shift.
     */
    public static String datePartsToDateString(long day, long month, long year, String separator) {
        String dateTimeString = Base.textWithLeadingZeroes((int) day, 2) + separator + Base.textWithLeadingZeroes((int) month, 2) + separator + Base.textWithLeadingZeroes((int) year, 2);

        return dateTimeString;
    }

    /**
     * Builds a dd-MM-yyyy string from the parts and parses it with the Polish locale in the
     * default zone, so here the month is one-based, unlike getDateMillis. Any exception, including
     * a parse failure, returns -1 rather than the 0 that the other parsers use.
     */
    public static long dateToMillis(long day, long month, long year) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", DateUtil.getPolishLocale());

        try {
            final Date date = simpleDateFormat.parse(Base.textWithLeadingZeroes((int) day, 2) + "-" + Base.textWithLeadingZeroes((int) month, 2) + "-" + Base.textWithLeadingZeroes((int) year, 2));

            if(date != null) {
                return date.getTime();
            } else {
                return -1;
            }

        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * EEEE gives the full weekday name in the default locale, e.g. Tuesday, 05/03/2024.
     */
    public static String millisToDateStringWithDayName(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, dd/MM/yyyy", Locale.getDefault());

        return simpleDateFormat.format(new Date(millis));
    }

    public static String millisToDateStringWithHour(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Pattern.DATE_WITH_TIME_3, Locale.getDefault());

        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * Full weekday name plus the date and a 24-hour time with seconds, e.g. Tuesday, 05/03/2024
     * 14:07:09.
     */
    public static String millisToDateStringWithHourAndDayName(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, dd/MM/yyyy HH:mm:ss", Locale.getDefault());

        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * EEE gives the short weekday and MMMM the full month name, e.g. Tue 05 March 2024 in an
     * English locale.
     */
    public static String millisToDateStringNames(long millis) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE dd MMMM yyyy", Locale.getDefault());

        return simpleDateFormat.format(new Date(millis));
    }

    public static String millisToTime(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * Treats millis as a length, not an instant. Formatting in UTC makes 0 read 00:00:00 whatever
     * the device zone, and 3,723,000 gives 01:02:03. Because HH is an hour of the day, lengths of
     * 24 hours or more wrap back to 00.
     */
    public static String millisToSoundFileDuration(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * Always formats in the CET zone, whatever zone the device uses. Z prints the numeric offset,
     * e.g. +0100 in winter and +0200 while daylight time applies.
     */
    public static String millisToDateStringTest(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, MMM dd HH:mm:ss Z yyyy", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("CET"));

        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * Parses dd/MM/yyyy, adds delayMonths, and formats the result back with the same pattern. If
     * parsing fails, the calendar stays at now, so the result is today moved by that many months.
     * For example, 31/01/2024 plus 1 gives 29/02/2024.
     */
    public static String getFutureDateString(String inputDate, int delayMonths) {
        String dateTimeString = "";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault() );

        Calendar calendar = Calendar.getInstance();

        try {
            Date inputFormatForStartDate = simpleDateFormat.parse(inputDate);
            calendar.setTime(inputFormatForStartDate);
        } catch(ParseException e) {
            e.printStackTrace();
        }

        calendar.add(Calendar.MONTH, delayMonths);

        dateTimeString = simpleDateFormat.format(calendar.getTime());

        return dateTimeString;
    }

    /**
     * Each part is padded through addZeroIfSmallerThanZero, so 9:05:07 becomes 09:05:07.
     */
    public static String getActualTime() {
        Calendar calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);

        return addZeroIfSmallerThanZero(hours) + ":" + addZeroIfSmallerThanZero(minutes) + ":" + addZeroIfSmallerThanZero(seconds);
    }

    /**
     * Prefixes a 0 to any number below 10: 7 gives 07, and 12 gives 12.
     */
    protected static String addZeroIfSmallerThanZero(int number) {
        if(number < 10) {
            return "0" + number;
        } else {
            return "" + number;
        }
    }

    /**
     * Today's date as dd/MM/yyyy in the default zone. This is the format that getActualDateMillis
     * parses back.
     */
    public static String getActualDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        return simpleDateFormat.format(new Date());
    }

    /**
     * Same date with dots as separators, matching Pattern.DATE, e.g. 05.03.2024.
     */
    public static String getActualDateWithDotsAsSeparators() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

        return simpleDateFormat.format(new Date());
    }

    /**
     * Round-trips today's dd/MM/yyyy text through dateStringToMillis, which drops the time of day,
     * giving local midnight at the start of today.
     */
    public static long getActualDateMillis() {
        return DateUtil.dateStringToMillis(getActualDate());
    }
    /**
     * Get Month Name from Int
     * @param month Numer miesiąca (1-12)
     * @return Nazwa miesiąca
     */
    public static String getMonthNameFromInt(int month){
        // month is one-based and shifted down to the zero-based array, so 1 gives January's name
        // in the default locale and 0 throws ArrayIndexOutOfBoundsException.
        return new DateFormatSymbols().getMonths()[month-1];
    }

    /**
     * Get Day Name from Int
     * @param day Numer dnia tygodnia
     * @return Nazwa dnia tygodnia
     */
    public static String getDayNameFromInt(int day){
        // getWeekdays() is indexed by Calendar's weekday numbers, SUNDAY (1) through SATURDAY (7),
        // so day must follow that numbering: 2 gives Monday in an English locale.
        return new DateFormatSymbols().getWeekdays()[day];
    }

    /**
     * Get Actual Month name
     * @return Nazwa bieżącego miesiąca wielkimi literami
     */
    public static String getActualMonthName() {
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());

        // Full month name in the default locale, uppercased under the default locale's rules, e.g.
        // MARCH.
        return simpleDateFormat.format(calendar.getTime()).toUpperCase();
    }

    /**
     * Zero-based, like Calendar.MONTH: March gives 2.
     */
    public static int getActualMonthNumber() {
        Calendar calendar = Calendar.getInstance();

        Date date = new Date(System.currentTimeMillis());

        calendar.setTime(date);

        return calendar.get(Calendar.MONTH);
    }

    public static String getMonthName(long millis) {
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());

        // DateFormat.format(Object) accepts a Number and reads it as epoch milliseconds, so the
        // long is boxed and formatted directly, e.g. MARCH.
        return simpleDateFormat.format(millis).toUpperCase();
    }

    public static String getActualDayName() {
        // Today's DAY_OF_WEEK (1-7) indexes the weekday names directly, and the name is
        // uppercased, e.g. TUESDAY.
        return DateFormatSymbols.getInstance().getWeekdays()[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)].toUpperCase();
    }

    public static String getDayName(long millis) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(millis)).toUpperCase();
    }

    /**
     * Day of the month as plain text with no padding, e.g. 5, not 05.
     */
    public static String getActualDayNumber() {
        Calendar calendar = Calendar.getInstance();
        int dayNumber = calendar.get(Calendar.DAY_OF_MONTH);

        return "" + dayNumber;
    }

    /**
     * Returns the zero-based month of the timestamp in the default zone, so a March date gives 2.
     */
    public static int getMonthsCount(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        int monthNumber = calendar.get(Calendar.MONTH);

        return monthNumber;
    }

    /**
     * Keeps today's date in the default zone and sets the given hour, minute and second. The
     * millisecond field keeps the current value, so two calls with the same arguments can differ
     * by up to 999 ms. Out-of-range values roll over leniently: hour 25 lands at 01:00 the next
     * day.
     */
    public static long getTimestamp(final int hour, final int minute, final int second) {
        final Calendar c = Calendar.getInstance();
        final TimeZone gmtTime = TimeZone.getDefault();
        c.setTimeZone(gmtTime);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);

        return c.getTime().getTime();
    }

    /**
     * month is zero-based as in Calendar.MONTH. For example, (5, 2, 2024, 14, 0, 0) gives 5 March
     * 2024 at 14:00:00 local time, plus the current millisecond.
     */
    public static long getTimestamp(final int dayOfMonth, final int month, final int year, final int hour, final int minute, final int second) {
        final Calendar c = Calendar.getInstance();
        final TimeZone gmtTime = TimeZone.getDefault();
        c.setTimeZone(gmtTime);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);

        return c.getTime().getTime();
    }

    /**
     * Like the three-argument version, but both today's date and the clock fields are taken in
     * timeZone. So 09:00 in UTC comes two hours after 09:00 in a UTC+2 zone.
     */
    public static long getTimestamp(final int hour, final int minute, final int second, final TimeZone timeZone) {
        final Calendar c = Calendar.getInstance();
        final TimeZone gmtTime = timeZone;
        c.setTimeZone(gmtTime);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);

        return c.getTime().getTime();
    }

    /**
     * Konwersja nano sekund na milisekundy
     * @param nanoSeconds Czas w nanosekundach
     * @return Czas w milisekundach
     */
    public static long getMillisecondsFromNanoSeconds(long nanoSeconds) {
        // Truncates toward zero: 1,999,999 ns gives 1 ms.
        return TimeUnit.NANOSECONDS.toMillis(nanoSeconds);
    }

    /**
     * Konwersja nano sekund na sekundy
     * @param nanoSeconds Czas w nanosekundach
     * @return Czas w sekundach
     */
    public static long getSecondsFromNanoSeconds(long nanoSeconds) {
        // Truncates as well: 1,500,000,000 ns gives 1 second.
        return TimeUnit.NANOSECONDS.toSeconds(nanoSeconds);
    }

    /**
     * Counts whole years. One is subtracted when the start's month and day are later than the end's.
     * Example: 10 Jun 2000 to 9 Jun 2020 gives 19.
     */
    public static int getDifferenceInYears(long fromTimestamp, long toTimestamp) {
        // Both instants are read in the default zone, so a timestamp close to midnight can move by
        // a day and change the result when the dates fall on an anniversary.
        Calendar birth = Calendar.getInstance(Locale.getDefault());
        birth.setTime(new Date(fromTimestamp));

        Calendar today = Calendar.getInstance(Locale.getDefault());
        today.setTime(new Date(toTimestamp));

        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);

        if (birth.get(Calendar.MONTH) > today.get(Calendar.MONTH)
                || (birth.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && birth.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH))) {
            age-=1;
        }

        return age;
    }

    /**
     * Signed difference, second argument minus first, truncated toward zero: 1,500 ms gives 1, and
     * -1,500 gives -1.
     */
    public static long getDifferenceInSeconds(long millisOfFilePath, long millisOfFile) {
        return TimeUnit.MILLISECONDS.toSeconds(millisOfFile - millisOfFilePath);
    }

    /**
     * Same signed and truncating subtraction in whole minutes, so 119,999 ms gives 1.
     */
    public static long getDifferenceInMinutes(long millisOfFilePath, long millisOfFile) {
        return TimeUnit.MILLISECONDS.toMinutes(millisOfFile - millisOfFilePath);
    }

    /**
     * Whole hours only: 7,199,999 ms gives 1.
     */
    public static long getDifferenceInHours(long millisOfFilePath, long millisOfFile) {
        return TimeUnit.MILLISECONDS.toHours(millisOfFile - millisOfFilePath);
    }

    /**
     * toDays counts fixed 24-hour spans, so a 23-hour calendar day across a daylight-saving change
     * gives 0.
     */
    public static long getDifferenceInDays(long millisOfFilePath, long millisOfFile) {
        return TimeUnit.MILLISECONDS.toDays(millisOfFile - millisOfFilePath);
    }

    /**
     * Parses both strings as dd-MM-yyyy with the Polish locale and returns start minus end in
     * whole 24-hour units. So 10-03-2024 and 05-03-2024 give 5, and the swapped order gives -5. A
     * parse failure on either string returns 0.
     */
    public static long getDifferenceInDays(final String startDateString, final String endDateString) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", DateUtil.getPolishLocale());

        long diffInDays = 0;

        try {
            final Date startDate = simpleDateFormat.parse(startDateString);
            final Date endDate = simpleDateFormat.parse(endDateString);

            long diff = startDate.getTime() - endDate.getTime();


            diffInDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return diffInDays;
    }

    /**
     * Same start-minus-end subtraction with a pattern supplied by the caller. The conversion
     * truncates, so a 5-day span that is one hour short across a spring daylight-saving change
     * yields 4.
     */
    public static long getDifferenceInDays(final String startDateString, final String endDateString, final String dateFormat) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, DateUtil.getPolishLocale());

        long diffInDays = 0;

        try {
            final Date startDate = simpleDateFormat.parse(startDateString);
            final Date endDate = simpleDateFormat.parse(endDateString);

            long diff = startDate.getTime() - endDate.getTime();

            diffInDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return diffInDays;
    }

    /**
     * Wylicza różnicę pomiędzy znacznikiem milisekund a wskazanym czasem na podstawie aktualnej daty
     * @param timeZone Strefa czasowa
     * @param millis Znacznik milisekund
     * @param hour Godzina
     * @param minute Minuta
     * @param second Sekunda
     * @return Różnica pomiędzy wskazanym czasem a podanym znacznikiem
     */
    public static long getMillisDifferenceBetweenTimestamps(TimeZone timeZone, long millis, int hour, int minute, int second) {
        // Uses today's date in timeZone, or in the default zone when Base.isNull(timeZone) is
        // true, with the given clock time and the current millisecond. It returns the milliseconds
        // left from millis up to that moment, and 0 once millis has passed it. With a target of
        // 18:00:00 and millis at 17:59:00, the result is 60,000 plus the current millisecond
        // field.
        Calendar calendar = Calendar.getInstance();

        if(!Base.isNull(timeZone)) {
            calendar.setTimeZone(timeZone);
        }

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);

        long newCreateDateInMillis = calendar.getTimeInMillis();

        if(millis > newCreateDateInMillis) {
            return 0;
        } else {
            return newCreateDateInMillis - millis;
        }
    }

    /**
     * Wylicza różnicę w sekundach pomiędzy znacznikiem w sekundach a wskazanym czasem na podstawie aktualnej daty
     * @param timeZone Strefa czasowa
     * @param millis Znacznik czasu w sekundach
     * @param hour Godzina
     * @param minute Minuta
     * @param second Sekunda
     * @return Różnica w sekundach pomiędzy wskazanym czasem a podanym znacznikiem
     */
    public static int getSecondsDifferenceBetweenTimestamps(TimeZone timeZone, long millis, int hour, int minute, int second) {
        // Same target, but compared in whole seconds: the calendar instant goes through
        // convertMillisToSeconds, and the millis argument is compared as a seconds value. An input
        // 90 seconds before the target's epoch second gives 90, and any later input gives 0.
        Calendar calendar = Calendar.getInstance();

        if(!Base.isNull(timeZone)) {
            calendar.setTimeZone(timeZone);
        }

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);

        long newCreateDateInMillis = convertMillisToSeconds(calendar.getTimeInMillis());
        long dateCreatedInSeconds = millis;

        if(dateCreatedInSeconds > newCreateDateInMillis) {
            return 0;
        } else {
            return (int) (newCreateDateInMillis - dateCreatedInSeconds);
        }
    }


    /**
     * Seconds are dropped. hours counts whole hours, and minute is the remainder within the hour.
     * So 5,400,000 ms is 5,400 s, which gives 1h 30min; exactly 7,200,000 gives 2h; and 59,999
     * gives 0h 0min.
     */
    public static String getTimeLengthHoursAndMinutes(final long millisLength) {
        final long seconds = TimeUnit.MILLISECONDS.toSeconds(millisLength);

        final long hours =  TimeUnit.SECONDS.toHours(seconds);
        final int minute = (int) (seconds%3600/60);

        String timeString = "";

        // The four branches cover every non-negative combination. A zero part is left out, except
        // when both parts are zero.
        if(hours > 0 && minute > 0) {
            timeString = hours + "h " + minute + "min";
        } else if(hours == 0 && minute > 0) {
            timeString = minute + "min";
        } else if(hours > 0 && minute == 0) {
            timeString = hours + "h";
        } else if(hours == 0 && minute == 0) {
            timeString = "" + "0h 0min";
        }

        return timeString;
    }

    public static int convertMillisToSeconds(final long millis) {
        // Divides first and then narrows to int. Integer division truncates, so 1,999 ms gives 1.
        return (int) (millis / 1000);
    }

    /**
     * Starts from the year gap at now in the default zone and subtracts one when the birthday has
     * not yet come this year. That is tested by a later birth month, by the birth day of year
     * being more than 3 ahead of today's, or by the same month with a later day. Born 12 June
     * 1990, on 10 June 2024 it gives 33.
     */
    public static int calculateAge(long birthDate) {
        Calendar today = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();

        birth.setTime(new Date(birthDate));

        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);

        if ((birth.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) > 3) || (birth.get(Calendar.MONTH) > today.get(Calendar.MONTH))){
            age--;
        } else if ((birth.get(Calendar.MONTH) == today.get(Calendar.MONTH)) && (birth.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH))){
            age--;
        }

        return age;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the default zone. The Calendar round trip returns the same
     * instant that date.getTime() holds. A parse failure prints the trace and returns 0.
     */
    public static long getMillisFromDateString(final String dateString) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        try {
            final Date date = simpleDateFormat.parse(dateString);

            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Date-only variant that gives local midnight. Failures are logged through Flog and return 0.
     */
    public static long getMillisFromDateStringWithoutTime(final String dateString) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            final Date date = simpleDateFormat.parse(dateString);

            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            Flog.a("TestMillisTAG","ParseException -> " + e.getMessage());
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Copies the picker's date onto now; DatePicker's month is zero-based, matching Calendar.
     * Hour, minute, second and millisecond therefore keep the current time of day rather than
     * midnight.
     */
    public static long getDateMillis(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
        calendar.set(Calendar.MONTH, datePicker.getMonth());
        calendar.set(Calendar.YEAR, datePicker.getYear());

        return calendar.getTimeInMillis();
    }

    /**
     * monthOfYear is zero-based. For example, (5, 2, 2024) gives 5 March 2024 at the current local
     * time of day.
     */
    public static long getDateMillis(int dayOfMonth, int monthOfYear, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.YEAR, year);

        return calendar.getTimeInMillis();
    }

    /**
     * Day of the month, 1-31, read in the default zone.
     */
    public static int getDayNumberFromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));

        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * One-based month, unlike getMonthsCount: March gives 3.
     */
    public static int getMonthNumberFromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));

        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getYearNumberFromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));

        return calendar.get(Calendar.YEAR);
    }

    /**
     * Formats the HH digits and parses them back, giving 0-23 in the default zone: 14:05 gives 14.
     */
    public static int getHoursFromMillis(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH", Locale.getDefault());

        return Integer.parseInt(simpleDateFormat.format(new Date(millis)));
    }

    /**
     * Same round trip for mm, giving 0-59.
     */
    public static int getMinutesFromMillis(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm", Locale.getDefault());

        return Integer.parseInt(simpleDateFormat.format(new Date(millis)));
    }

    public static String getTimeFromMillis(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        return simpleDateFormat.format(new Date(millis));
    }



    /**
     * Pads each of hours, minutes and seconds below 10 with a zero and joins them with colons, so
     * (1, 2, 30) gives 01:02:30. Values of 100 or more are printed in full.
     */
    private static String prepareTimeString(long hours, long minutes, long seconds) {
        String timeStringToRender = "";

        if (hours < 10) {
            timeStringToRender += "0" + hours + ":";
        } else {
            timeStringToRender += "" + hours + ":";
        }

        if (minutes < 10) {
            timeStringToRender += "0" + minutes + ":";
        } else {
            timeStringToRender += "" + minutes + ":";
        }

        if (seconds < 10) {
            timeStringToRender += "0" + seconds;
        } else {
            timeStringToRender += "" + seconds;
        }

        return timeStringToRender;
    }

    /**
     * True only when firstDay is strictly earlier. Equal timestamps return false, and so does any
     * reversed pair.
     */
    public static boolean datesCorrectOrdered(long firstDay, long secondDay) {
        if(firstDay > secondDay){
            return false;
        } else if(firstDay < secondDay){
            return true;
        }

        return false;
    }

    /**
     * Absolute gap between the two values: (5000, 2000) and (2000, 5000) both give 3000, and equal
     * values give 0.
     */
    public static long getMillisDifferenceBetweenDates(long firstDay, long secondDay) {
        if(firstDay > secondDay) {
            return firstDay - secondDay;
        } else if(firstDay < secondDay) {
            return secondDay - firstDay;
        }

        return 0;
    }
}
