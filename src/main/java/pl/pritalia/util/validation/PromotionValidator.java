/*
 * Turns a promotion's start and end times, measured against a given current time, into display
 * strings for a list row and a detail view. The constructor works out the day, hour, minute and
 * second counts from now to the end once, through DateUtil. Results therefore reflect the time
 * that was passed in, not the time of each call. Call the label setters before the display
 * methods: an unset label shows as "null" inside concatenated results, or is returned as null
 * where it is the whole result.
 */
package pl.pritalia.util.validation;

import com.norvilin.library.flog.Flog;

import java.util.concurrent.TimeUnit;

import pl.pritalia.util.Base.DateUtil;

public class PromotionValidator {

    private final String TAG = "PromotionValidatorInternalTAG";
    private long mNowMillis = 0;
    private long mStartMillis = 0;
    private long mEndMillis = 0;
    private long mLeftDays = 0;
    private long mLeftHours = 0;
    private long mLeftMinutes = 0;
    private long mLeftSeconds = 0;


    private String mDaysLeftText;
    private String mDaysText;
    private String mDayText;
    private String mHoursText;
    private String mHourText;
    private String mLessThanText;
    private String mLessThan24HoursText;
    private String mValidityEnded;
    private String mValidText;
    private String mToText;

    /**
     * The start time is used only by hasStarted and by the details text that is shown before the
     * start. All four remaining-time counts measure from now to the end time.
     */
    public PromotionValidator(long pNowMillis, long pStartMillis, long pEndMillis) {
        mNowMillis = pNowMillis;
        mStartMillis = pStartMillis;
        mEndMillis = pEndMillis;

        mLeftDays = DateUtil.getDifferenceInDays(pNowMillis,pEndMillis);
        mLeftHours = DateUtil.getDifferenceInHours(pNowMillis,pEndMillis);
        mLeftMinutes = DateUtil.getDifferenceInMinutes(pNowMillis,pEndMillis);
        mLeftSeconds = DateUtil.getDifferenceInSeconds(pNowMillis,pEndMillis);
    }



    public void setMultipleDaysLeftText(String pText) {
        mDaysLeftText = pText;
    }

    public void setMultipleDaysText(String pText) {
        mDaysText = pText;
    }

    public void setSingleDayText(String pText) {
        mDayText = pText;
    }

    public void setMultipleHoursText(String pText) {
        mHoursText = pText;
    }

    public void setSingleHourText(String pText) {
        mHourText = pText;
    }

    public void setLessThanText(String pText) {
        mLessThanText = pText;
    }

    public void setLessThan24HoursText(String pText) {
        mLessThan24HoursText = pText;
    }

    public void setValidityEndedText(String pText) {
        mValidityEnded = pText;
    }

    public void setValidText(String pText) {
        mValidText = pText;
    }

    public void setToText(String pText) {
        mToText = pText;
    }

    /**
     * Returns an empty string before the start. After that it picks a label from the days left:
     * more than one day, for example 3, gives mValidText + " 3 " + mDaysText. With no whole day
     * left, any positive hours, minutes or seconds give the under-24-hours label, and otherwise
     * the validity-ended label.
     */
    public String getDisplayTextForList() {

        if( !hasStarted() )
            return "";

        String result = "";

        if( mLeftDays > 0 ) {

            Flog.a(TAG,"getDisplayTextForList -> 1");

            // With exactly one day left, the hour count decides. Above 24 shows one day with
            // mDayText, exactly 24 shows "24" hours with mDaysLeftText, and below 24 falls back to
            // the under-24-hours label.
            if( mLeftDays == 1 ) {

                Flog.a(TAG,"getDisplayTextForList -> 2");

                if( mLeftHours > 24 ) {
                    Flog.a(TAG,"getDisplayTextForList -> 3");
                    result = mValidText + " " + mLeftDays + " " + mDayText;
                }
                else if( mLeftHours == 24 ) {
                    Flog.a(TAG,"getDisplayTextForList -> 4");
                    result = mDaysLeftText + " " + mLeftHours + " " + mHoursText;
                }
                else {
                    Flog.a(TAG,"getDisplayTextForList -> 5");
                    result = mLessThan24HoursText;
                }
            }
            else {
                Flog.a(TAG,"getDisplayTextForList -> 6");
                result = mValidText + " " + mLeftDays + " " + mDaysText;
            }
        }
        else {
            if( mLeftHours > 0 ||
                    mLeftMinutes > 0 ||
                    mLeftSeconds > 0 ) {
                Flog.a(TAG,"getDisplayTextForList -> 7");
                result = mLessThan24HoursText;
            }
            else {
                Flog.a(TAG,"getDisplayTextForList -> 8");
                result = mValidityEnded;
            }
        }


        return result;
    }

    /**
     * Uses the same branches as getDisplayTextForList, with two differences. The day and 24-hour
     * results add a comma, mToText and the formatted end date. A promotion that has not started
     * shows its formatted start and end dates, joined by a space, instead of an empty string.
     */
    public String getDisplayTextForDetails() {

        String result = "";

        if( !hasStarted() )
            return DateUtil.millisToDateString(mStartMillis) + " " + DateUtil.millisToDateString(mEndMillis);

        if( mLeftDays > 0 ) {

            Flog.a(TAG,"getDisplayTextForList -> 1");

            if( mLeftDays == 1 ) {

                Flog.a(TAG,"getDisplayTextForList -> 2");

                if( mLeftHours > 24 ) {
                    Flog.a(TAG,"getDisplayTextForList -> 3");
                    result = mValidText + " " + mLeftDays + " " + mDayText + ", " + mToText + " " + DateUtil.millisToDateString(mEndMillis);
                }
                else if( mLeftHours == 24 ) {
                    Flog.a(TAG,"getDisplayTextForList -> 4");
                    result = mDaysLeftText + " " + mLeftHours + " " + mHoursText + ", " + mToText + " " + DateUtil.millisToDateString(mEndMillis);
                }
                else {
                    Flog.a(TAG,"getDisplayTextForList -> 5");
                    // Unlike the other one-day branches, the under-24-hours case carries no end
                    // date.
                    result = mLessThan24HoursText;
                }
            }
            else {
                Flog.a(TAG,"getDisplayTextForList -> 6");
                result = mValidText + " " + mLeftDays + " " + mDaysText + ", " + mToText + " " + DateUtil.millisToDateString(mEndMillis);
            }
        }
        else {
            if( mLeftHours > 0 ||
                    mLeftMinutes > 0 ||
                    mLeftSeconds > 0 ) {
                Flog.a(TAG,"getDisplayTextForList -> 7");
                result = mLessThan24HoursText;
            }
            else {
                Flog.a(TAG,"getDisplayTextForList -> 8");
                result = mValidityEnded;
            }
        }

        return result;
    }


    /**
     * Both times are truncated to whole seconds before the comparison, so a start less than a
     * second ahead counts as started. For example, now 1500 ms and start 1999 ms both become 1 s.
     */
    public boolean hasStarted() {

        if( TimeUnit.MILLISECONDS.toSeconds(mNowMillis) >= TimeUnit.MILLISECONDS.toSeconds(mStartMillis) ) {
            return true;
        }

        return false;
    }

    /**
     * True while now, in whole seconds, is still before the end. Equal seconds already count as
     * ended.
     */
    public boolean isValid() {
        if( TimeUnit.MILLISECONDS.toSeconds(mNowMillis) < TimeUnit.MILLISECONDS.toSeconds(mEndMillis) ) {
            return true;
        }
        return false;
    }
}
