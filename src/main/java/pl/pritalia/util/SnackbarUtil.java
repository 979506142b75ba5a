/*
 * Builds, styles and shows a Material Snackbar in one call and returns it so the caller can
 * dismiss it later. It returns null without showing anything when Base.isNull reports the context
 * as null. Every overload follows the same sequence: make the Snackbar on parentView with a
 * message and a duration, set the slide animation, resolve the action text and background colours
 * through the context, allow up to six lines of message, attach a hide action that dismisses it,
 * then show it. The overloads differ only in how the message is given (String or string resource
 * id), how the duration is chosen (fixed long, an isLong flag, or an explicit time) and which
 * background colour resource is used. The TYPE overload just maps a type to colours and delegates.
 */
package pl.pritalia.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.TimeUnit;

import pl.pritalia.R;
import pl.pritalia.util.Base.Base;

/**
 * All members are static and the class holds no state; it only groups the overloads.
 */
@Deprecated
public class SnackbarUtil {

    /**
     * Selects the colour scheme in show(Context, TYPE, View, String, boolean): POSITIVE gives the
     * chosenProductGreen background, NEGATIVE gives red and NEUTRAL gives textGreyDark, each with
     * white action text.
     */
    public enum TYPE {
        POSITIVE,
        NEUTRAL,
        NEGATIVE,
    }

    /**
     * Delegates to the six-argument String overload. Any type other than POSITIVE or NEGATIVE,
     * null included, falls through to the grey NEUTRAL colours, because the checks compare with ==
     * and never dereference type.
     */
    @Deprecated
    public static Snackbar show(Context context, TYPE type, View parentView, String message, boolean isLong) {
        if(type == TYPE.POSITIVE) return show(context, parentView, message,
                isLong,
                android.R.color.white, R.color.chosenProductGreen);
        if(type == TYPE.NEGATIVE) return show(context, parentView, message,
                isLong,
                android.R.color.white, R.color.red);
        return show(context, parentView, message,
                isLong,
                android.R.color.white, R.color.textGreyDark);
    }

    /**
     * Long-duration message on the colorAccent background with white action text. It behaves like
     * the String, boolean overload called with isLong set to true.
     */
    @Deprecated
    public static Snackbar show(final Context context, final View parentView, String message) {
        if (Base.isNull(context)) return null;

        // Snackbar.make searches upward from parentView for a parent to attach to, so any view on
        // the screen can be passed here.
        final Snackbar snackbar = Snackbar.make(parentView, message,
                Snackbar.LENGTH_LONG);

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);

        snackbar.setActionTextColor(ContextCompat.getColor(context, android.R.color.white));

        // The text view is looked up by the Material library's snackbar_text id inside the
        // Snackbar's own layout. Raising its line limit to six lets long messages wrap instead of
        // being cut short.
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setMaxLines(6);

        // The listener captures the final snackbar local, so a tap on the label from the hide
        // string resource dismisses this particular instance.
        snackbar.setAction(context.getString(R.string.hide), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.show();

        return snackbar;
    }

    /**
     * actionTextColor and backgroundColor must be colour resource ids, not resolved colour values,
     * because each is passed through ContextCompat.getColor before use. isLong chooses between
     * Snackbar.LENGTH_LONG and LENGTH_SHORT.
     */
    @Deprecated
    public static Snackbar show(final Context context, final View parentView, String message, boolean isLong, int actionTextColor, int backgroundColor) {
        if (Base.isNull(context)) return null;

        final Snackbar snackbar = Snackbar.make(parentView, message,
                isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);

        snackbar.setActionTextColor(ContextCompat.getColor(context, actionTextColor));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setMaxLines(6);

        snackbar.setAction(context.getString(R.string.hide), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.show();

        return snackbar;
    }

    /**
     * Same as the previous overload, except that the message is a string resource id. It is handed
     * straight to the Snackbar.make overload that resolves ids, rather than being looked up first
     * with context.getString as the later int overloads do.
     */
    @Deprecated
    public static Snackbar show(final Context context, final View parentView, int message, boolean isLong, int actionTextColor, int backgroundColor) {
        if (Base.isNull(context)) return null;

        final Snackbar snackbar = Snackbar.make(parentView, message,
                isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);

        snackbar.setActionTextColor(ContextCompat.getColor(context, actionTextColor));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setMaxLines(6);

        snackbar.setAction(context.getString(R.string.hide), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.show();

        return snackbar;
    }

    /**
     * Error style: red background, white action text, a long duration and a String message.
     */
    @Deprecated
    public static Snackbar showError(final Context context, final View parentView, String message) {
        if (Base.isNull(context)) return null;

        final Snackbar snackbar = Snackbar.make(parentView, message,
                Snackbar.LENGTH_LONG);

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);

        snackbar.setActionTextColor(ContextCompat.getColor(context, android.R.color.white));

        final View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setMaxLines(6);

        snackbar.setAction(context.getString(R.string.hide), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.show();

        return snackbar;
    }

    /**
     * Accent-coloured String message whose length follows isLong. With isLong true it behaves
     * exactly like show(Context, View, String).
     */
    @Deprecated
    public static Snackbar show(final Context context, final View parentView, String message, boolean isLong) {
        if (Base.isNull(context)) return null;

        final Snackbar snackbar = Snackbar.make(parentView, message,
                isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);

        snackbar.setActionTextColor(ContextCompat.getColor(context, android.R.color.white));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setMaxLines(6);

        snackbar.setAction(context.getString(R.string.hide), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.show();

        return snackbar;
    }

    /**
     * Red error counterpart of the String, isLong overload.
     */
    @Deprecated
    public static Snackbar showError(final Context context, final View parentView, String message, boolean isLong) {
        if (Base.isNull(context)) return null;

        final Snackbar snackbar = Snackbar.make(parentView, message,
                isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);
        snackbar.setActionTextColor(ContextCompat.getColor(context, android.R.color.white));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setMaxLines(6);

        snackbar.setAction(context.getString(R.string.hide), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });

        snackbar.show();

        return snackbar;
    }

    /**
     * Resolves the resource id with context.getString before making the Snackbar and uses the
     * chosenProductGreen background with a long duration. An int message therefore gets the green
     * look, while the three-argument String overload gets colorAccent.
     */
    @Deprecated
    public static Snackbar show(final Context context, final View parentView, int message) {
        if (Base.isNull(context)) return null;

        final Snackbar snackbar = Snackbar.make(parentView, context.getString(message),
                Snackbar.LENGTH_LONG);

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);

        snackbar.setActionTextColor(ContextCompat.getColor(context, android.R.color.white));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.chosenProductGreen));
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setMaxLines(6);

        snackbar.setAction(context.getString(R.string.hide), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.show();

        return snackbar;
    }

    /**
     * Red, long-duration counterpart of show(Context, View, int).
     */
    @Deprecated
    public static Snackbar showError(final Context context, final View parentView, int message) {
        if (Base.isNull(context)) return null;

        final Snackbar snackbar = Snackbar.make(parentView, context.getString(message),
                Snackbar.LENGTH_LONG);

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);
        snackbar.setActionTextColor(ContextCompat.getColor(context, android.R.color.white));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setMaxLines(6);

        snackbar.setAction(context.getString(R.string.hide), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.show();

        return snackbar;
    }

    /**
     * Shows a red error for a caller-chosen number of seconds instead of a predefined length.
     */
    @Deprecated
    public static Snackbar showError(final Context context, final View parentView, int message, int seconds) {
        if (Base.isNull(context)) return null;

        // Seconds are converted to milliseconds and narrowed to int: 5 becomes 5000, and 0 becomes
        // 0, the value of Snackbar.LENGTH_LONG. Inputs above 2,147,483 seconds give more
        // milliseconds than an int holds, and the cast wraps them.
        final Snackbar snackbar = Snackbar.make(parentView, context.getString(message),
                (int) TimeUnit.SECONDS.toMillis(seconds));

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);
        snackbar.setActionTextColor(ContextCompat.getColor(context, android.R.color.white));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setMaxLines(6);

        snackbar.setAction(context.getString(R.string.hide), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.show();

        return snackbar;
    }

    /**
     * Green message whose duration is taken verbatim as milliseconds. Callers may also pass
     * Snackbar.LENGTH_SHORT, LENGTH_LONG or LENGTH_INDEFINITE here.
     */
    @Deprecated
    public static Snackbar show(final Context context, final View parentView, int message, int durationMilliseconds) {
        if (Base.isNull(context)) return null;

        final Snackbar snackbar = Snackbar.make(parentView, context.getString(message),
                durationMilliseconds);

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);
        snackbar.setActionTextColor(ContextCompat.getColor(context, android.R.color.white));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.chosenProductGreen));
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setMaxLines(6);

        snackbar.setAction(context.getString(R.string.hide), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.show();

        return snackbar;
    }

    /**
     * Green message from a string resource id, with its length set by isLong. The id is resolved
     * with context.getString before make.
     */
    @Deprecated
    public static Snackbar show(final Context context, final View parentView, int message, boolean isLong) {
        if (Base.isNull(context)) return null;
        int snackbarDuration = isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT;

        final Snackbar snackbar = Snackbar.make(parentView, context.getString(message),
                snackbarDuration);

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);
        snackbar.setActionTextColor(ContextCompat.getColor(context, android.R.color.white));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.chosenProductGreen));
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setMaxLines(6);

        snackbar.setAction(context.getString(R.string.hide), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.show();

        return snackbar;
    }

    /**
     * Red counterpart of show(Context, View, int, boolean): LENGTH_LONG when isLong is true,
     * LENGTH_SHORT otherwise.
     */
    @Deprecated
    public static Snackbar showError(final Context context, final View parentView, int message, boolean isLong) {
        if (Base.isNull(context)) return null;
        int snackbarDuration = isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT;

        final Snackbar snackbar = Snackbar.make(parentView, context.getString(message),
                snackbarDuration);

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);
        snackbar.setActionTextColor(ContextCompat.getColor(context, android.R.color.white));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setMaxLines(6);

        snackbar.setAction(context.getString(R.string.hide), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.show();

        return snackbar;
    }
}
