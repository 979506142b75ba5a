/*
 * Builds and shows Material Snackbars with styled text, colors, duration and an optional action
 * button, and keeps a reference to the most recent one so it can be dismissed later. The two
 * shorter show overloads fill in defaults and forward to the full one. The first supplies the
 * localized hide label as action text. The second turns a TYPE into text, action and background
 * colors and fixes the slide animation. The full overload converts the enum choices into Snackbar
 * constants or pixel sizes, styles the message view, wires the action and records the snackbar in
 * lastSnackbar until it is dismissed.
 */
package pl.pritalia.util.view

import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.TimeUnit
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.util.Base.Base

object SnackBarMessage {

    enum class TYPE {
        POSITIVE, NEUTRAL, NEGATIVE
    }

    enum class AnimationMode {
        FADE, SLIDE
    }

    enum class TextSize {
        NORMAL, BIG, ENORMOUS
    }

    enum class DisplayDuration {
        CUSTOM_VERY_VERY_LONG, CUSTOM_VERY_LONG, CUSTOM_LONG, INDEFINITE, LONG, SHORT
    }

    const val TAG = "SnackBarMessageTAG"
    /**
     * Most recently shown snackbar; it is cleared by hide() or by that snackbar's own dismiss
     * callback.
     */
    private var lastSnackbar: Snackbar? = null

    //----------------------------------------------------------------------------------------------
    // Lazy
    val customLongDisplayLengthMillis by lazy { TimeUnit.SECONDS.toMillis(5).toInt() }
    /**
     * With 5 seconds as the base this gives 5000 ms for long, 25000 ms for very long and 50000 ms
     * for the longest option.
     */
    val customVeryLongDisplayLengthMillis by lazy { customLongDisplayLengthMillis * 5 }
    val customVeryVeryLongDisplayLengthMillis by lazy { customLongDisplayLengthMillis * 10 }

    /**
     * Dimensions are read in pixels on first use, which is why the message view later sets its
     * size with COMPLEX_UNIT_PX rather than sp.
     */
    private val normalTextSize by lazy { App.applicationContext().resources.getDimension(R.dimen.sp14) }
    private val bigTextSize by lazy { App.applicationContext().resources.getDimension(R.dimen.sp20) }
    private val enormousTextSize by lazy { App.applicationContext().resources.getDimension(R.dimen.sp30) }
    private val textHide by lazy { App.applicationContext().getString(R.string.hide) }

    //----------------------------------------------------------------------------------------------
    // build
    fun hide() {
        // Only the last shown snackbar is dismissed; any earlier one still on screen is left
        // alone.
        lastSnackbar?.dismiss()
        lastSnackbar = null
    }

    fun show(
        root: View,
        anchorView: View?,
        type: TYPE,
        message: String?,
        duration: DisplayDuration = DisplayDuration.SHORT,
        textSize: TextSize = TextSize.NORMAL,
        actionCallback: (() -> Unit)? = null,
    ): Snackbar? {
        // Uses the localized hide string as the action label, so this overload passes a button
        // label on every call, and tapping it dismisses the snackbar even when no callback is
        // given.
        return show(root, anchorView, type, message, textHide, duration, textSize, actionCallback)
    }

    fun show(
        root: View,
        anchorView: View?,
        type: TYPE,
        message: String?,
        actionText: String?,
        duration: DisplayDuration,
        textSize: TextSize,
        actionCallback: (() -> Unit)? = null,
    ): Snackbar? {
        // All three types share white text and action colors; only the background differs by type.
        return show(
            root,
            anchorView,
            message,
            getTextColor(type),
            getBackgroundColor(type),
            AnimationMode.SLIDE,
            getActionTextColor(type),
            actionText,
            duration,
            textSize,
            actionCallback
        )
    }

    fun show(
        root: View,
        anchorView: View?,
        message: String?,
        messageTextColor: Int,
        backgroundColor: Int,
        animationMode: AnimationMode,
        actionTextColor: Int,
        actionText: String?,
        duration: DisplayDuration,
        textSize: TextSize,
        actionCallback: (() -> Unit)? = null
    ): Snackbar? {
        // A null, empty or whitespace-only message shows nothing and returns null.
        if (message.isNullOrEmpty().not() && message.isNullOrBlank().not()) {
            val snackbar = Snackbar.make(root, message!!, getDisplayDuration(duration))
            snackbar.anchorView = anchorView
            snackbar.animationMode = getAnimationMode(animationMode)
            snackbar.setActionTextColor(actionTextColor)
            snackbar.view.setBackgroundColor(backgroundColor)
            val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
            // Lets long messages wrap onto up to ten lines.
            textView?.maxLines = 10
            val textSizeInt: Float = when (textSize) {
                TextSize.NORMAL -> normalTextSize
                TextSize.BIG -> bigTextSize
                TextSize.ENORMOUS -> enormousTextSize
            }
            textView?.setTextColor(messageTextColor)
            textView?.text = message
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInt)
            // When actionText passes this check, tapping the action runs the callback first and
            // then dismisses the snackbar.
            if (Base.isNull(actionText).not()) {
                //noinspection RedundantLambdaOrAnonymousObject
                snackbar.setAction(actionText) {
                    actionCallback?.invoke()
                    snackbar.dismiss()
                }
            }
            snackbar.addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    // The identity check keeps a newer snackbar's reference from being cleared
                    // when an older one is dismissed later.
                    if (lastSnackbar === transientBottomBar) lastSnackbar = null
                }
            })
            snackbar.show()
            // Stored only after show(), so hide() targets whichever snackbar was shown last.
            lastSnackbar = snackbar
            return snackbar
        } else {
            return null
        }
    }

    /**
     * Predefined lengths map to Snackbar's own codes, while the custom ones return a positive
     * millisecond count that Snackbar uses directly as the display time.
     */
    private fun getDisplayDuration(duration: DisplayDuration): Int {
        return when (duration) {
            DisplayDuration.LONG -> {
                Snackbar.LENGTH_LONG
            }
            DisplayDuration.SHORT -> {
                Snackbar.LENGTH_SHORT
            }
            DisplayDuration.INDEFINITE -> {
                Snackbar.LENGTH_INDEFINITE
            }
            DisplayDuration.CUSTOM_LONG -> {
                Log.d(TAG, "[getDisplayDuration] 1")
                customLongDisplayLengthMillis
            }
            DisplayDuration.CUSTOM_VERY_LONG -> {
                Log.d(TAG, "[getDisplayDuration] 2")
                customVeryLongDisplayLengthMillis
            }
            DisplayDuration.CUSTOM_VERY_VERY_LONG -> {
                Log.d(TAG, "[getDisplayDuration] 3")
                customVeryVeryLongDisplayLengthMillis
            }
        }
    }

    private fun getAnimationMode(animationMode: AnimationMode): Int {
        return when (animationMode) {
            AnimationMode.FADE -> Snackbar.ANIMATION_MODE_FADE
            AnimationMode.SLIDE -> Snackbar.ANIMATION_MODE_SLIDE
        }
    }

    @ColorInt
    private fun getActionTextColor(type: TYPE): Int {
        return when (type) {
            TYPE.POSITIVE -> App.Defaults.Colors.white
            TYPE.NEGATIVE -> App.Defaults.Colors.white
            TYPE.NEUTRAL -> App.Defaults.Colors.white
        }
    }

    @ColorInt
    private fun getTextColor(type: TYPE): Int {
        return when (type) {
            TYPE.POSITIVE -> App.Defaults.Colors.white
            TYPE.NEGATIVE -> App.Defaults.Colors.white
            TYPE.NEUTRAL -> App.Defaults.Colors.white
        }
    }

    @ColorInt
    private fun getBackgroundColor(type: TYPE): Int {
        return when (type) {
            TYPE.POSITIVE -> App.Defaults.Colors.colorPrimaryHighlight
            TYPE.NEGATIVE -> App.Defaults.Colors.colorAccent
            TYPE.NEUTRAL -> App.Defaults.Colors.textGrey
        }
    }
}
