package pl.pritalia.util.Base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

import pl.pritalia.util.Hash;

/**
 * Small helpers used all over the app: null checks, int/boolean conversions, number formatting,
 * keyboard, screen, text and hashing.
 */
public final class Base {

    private Base() {}

    /** True when the text is null or empty. */
    public static boolean isNull(String value) {
        return value == null || value.isEmpty();
    }

    /** True when the object is null. */
    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean intToBoolean(int value) {
        return value == 1;
    }

    public static int booleanToInt(Boolean value) {
        return value != null && value ? 1 : 0;
    }

    /** The number as text, padded with leading zeroes to the given length. */
    public static String textWithLeadingZeroes(int value, int length) {
        StringBuilder text = new StringBuilder(String.valueOf(java.lang.Math.abs(value)));
        while (text.length() < length - (value < 0 ? 1 : 0))
            text.insert(0, '0');
        if (value < 0)
            text.insert(0, '-');
        return text.toString();
    }

    public static void copyToClipboard(Context context, String title, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null)
            clipboard.setPrimaryClip(ClipData.newPlainText(title, text));
    }

    public static final class Keyboard {

        private Keyboard() {}

        /** Hides the soft keyboard of the activity's window. */
        public static void forceHide(Activity activity) {
            if (activity == null)
                return;
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view == null)
                view = activity.getWindow().getDecorView();
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static final class Math {

        private Math() {}

        public static boolean isEven(int value) {
            return value % 2 == 0;
        }

        /** The value rounded half up to the given decimal places, with the given decimal separator, e.g. "12,50". */
        public static String getValueWithDecimalPlacesForDisplay(float value, int decimalPlaces, String separator) {
            String text = new BigDecimal(Float.toString(value)).setScale(decimalPlaces, RoundingMode.HALF_UP).toPlainString();
            return separator == null ? text : text.replace(".", separator);
        }
    }

    public static final class Screen {

        private Screen() {}

        /** Width of the screen in pixels. */
        public static int getWidth(Context context) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
    }

    public static final class Text {

        private Text() {}

        /** The text re-encoded as UTF-8; null for null or empty text. */
        public static String unicodeToUTF8(String text) {
            return com.norvilin.library.flog.util.TextUtil.unicodeToUTF8(text);
        }
    }

    public static final class MD5 {

        private MD5() {}

        /** Lowercase hex MD5 of the text. */
        public static String encode(String text) {
            return Hash.Companion.md5(text);
        }
    }
}
