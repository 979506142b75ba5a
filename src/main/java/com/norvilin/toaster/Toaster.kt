/*
 * Builds custom-styled Android toasts from an inflated data-binding layout and returns them
 * unshown, so the caller must call show(). Config is a fluent builder whose build() goes through
 * spit into custom. The preset methods normal, error, info, success and warning call custom
 * directly with fixed styling and differ only in background colour. The singleton keeps the most
 * recently built toast in lastToast so a non-queued toast can cancel it. An optional lifecycle
 * owner, registered through addLifecycleObserver, drops that reference on ON_DESTROY.
 */
package com.norvilin.toaster

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.norvilin.toaster.databinding.ToastViewBinding

object Toaster: LifecycleObserver {

    /**
     * Shared by every call on the singleton. It is set to each toast custom builds and is only
     * cancelled when a later call passes queue = false.
     */
    private var lastToast : Toast? = null
    /**
     * Kept so destroy can remove this observer from the same lifecycle it was added to.
     */
    private var lifecycleOwner: LifecycleOwner?=null


    /**
     * Only context is a constructor property, so the generated equals and hashCode compare configs
     * by context alone, ignoring every styling field below.
     */
    data class Config(private val context: Context) {

        private var text: CharSequence? = null
        private var length: Int = Toast.LENGTH_LONG
        private var typeface: Typeface = Typeface.SANS_SERIF
        /**
         * Raw pixels, because custom applies it with COMPLEX_UNIT_PX, so 28 means 28 px regardless
         * of screen density.
         */
        private var textSize: Int = 28
        private var textColor: Int = ContextCompat.getColor(context, android.R.color.white)
        private var backgroundColor: Int = ContextCompat.getColor(context, android.R.color.black)
        private var backgroundCornerRadius = 5F
        private var icon: Drawable? = null
        /**
         * Defaults to bottom-centred and raised 50 px, the same position the preset methods use.
         */
        private var gravity: ToastGravity = ToastGravity(Gravity.BOTTOM, 0, 50)
        private var dismissOnClick = true
        private var queue = true

        /**
         * getDimensionPixelSize converts the dimension to whole pixels, matching the pixel unit
         * textSize is applied in.
         */
        fun textSizeFromResources(@DimenRes value: Int): Config {
            textSize = context.resources.getDimensionPixelSize(value)
            return this
        }

        fun text(value: String): Config {
            text = value
            return this
        }

        fun text(value: CharSequence): Config {
            text = value
            return this
        }


        fun textSize(value: Int): Config {
            textSize = value
            return this
        }


        fun typeface(value: Typeface): Config {
            typeface = value
            return this
        }

        fun textColor(value: Int): Config {
            textColor = value
            return this
        }

        fun textColorFromResource(@ColorRes value: Int): Config {
            textColor = ContextCompat.getColor(context, value)
            return this
        }

        fun backgroundColor(value: Int): Config {
            backgroundColor = value
            return this
        }


        fun backgroundColorFromResource(@ColorRes value: Int): Config {
            backgroundColor = ContextCompat.getColor(context, value)
            return this
        }

        fun backgroundCornerRadius(value: Float): Config {
            backgroundCornerRadius = value
            return this
        }

        fun icon(@DrawableRes value: Int): Config {
            icon = ContextCompat.getDrawable(context, value)
            return this
        }

        fun icon(value: Drawable?): Config {
            icon = value
            return this
        }

        fun length(value: Int): Config {
            length = value
            return this
        }

        fun gravity(value: ToastGravity): Config {
            gravity = value
            return this
        }

        fun dismissOnClick(value: Boolean): Config {
            dismissOnClick = value
            return this
        }

        fun queue(value: Boolean): Config {
            queue = value
            return this
        }


        /**
         * An unset text becomes an empty string, so a toast can be built without ever calling
         * text().
         */
        fun build() = spit(
                context, length, typeface,
                text ?: "",
                textSize, textColor, backgroundColor,
                backgroundCornerRadius, icon, gravity, dismissOnClick, queue)
    }


    const val LENGTH_SHORT = Toast.LENGTH_SHORT
    const val LENGTH_LONG = Toast.LENGTH_LONG

    /**
     * Only reorders arguments for custom: length moves to the duration slot after icon, so
     * swapping positions here would silently mix up values.
     */
    private fun spit(context: Context, length: Int, typeface: Typeface,
                     text: CharSequence,
                     @Px textSize: Int,
                     @ColorInt textColor: Int,
                     @ColorInt backgroundColor: Int,
                     backgroundCornerRadius: Float,
                     icon: Drawable?,
                     gravity: ToastGravity,
                     dismissOnClick: Boolean,
                     queue: Boolean): Toast = custom(
            context, text, typeface, textSize, textColor, backgroundColor,
            backgroundCornerRadius, icon, length, gravity, dismissOnClick, queue)


    /**
     * All five presets share 28 px white sans-serif text, a 10 px corner radius, no icon, bottom
     * gravity raised 50 px, no dismiss on click and queueing on; only the background colour
     * resource changes.
     */
    @JvmStatic
    fun normal(context: Context, text: CharSequence, duration: Int): Toast =
            custom(context, text, Typeface.SANS_SERIF, 28, ContextCompat.getColor(context, android.R.color.white),
                    ContextCompat.getColor(context, R.color.toaster_normal_color), 10f, null, duration, ToastGravity(Gravity.BOTTOM, 0, 50), false, true)

    @JvmStatic
    fun error(context: Context, text: CharSequence, duration: Int): Toast =
            custom(context, text, Typeface.SANS_SERIF, 28, ContextCompat.getColor(context, android.R.color.white),
                    ContextCompat.getColor(context, R.color.toaster_error_color), 10f, null, duration, ToastGravity(Gravity.BOTTOM, 0, 50), false, true)

    @JvmStatic
    fun info(context: Context, text: CharSequence, duration: Int): Toast =
            custom(context, text, Typeface.SANS_SERIF, 28, ContextCompat.getColor(context, android.R.color.white),
                    ContextCompat.getColor(context, R.color.toaster_info_color), 10f, null, duration, ToastGravity(Gravity.BOTTOM, 0, 50), false, true)

    @JvmStatic
    fun success(context: Context, text: CharSequence, duration: Int): Toast =
            custom(context, text, Typeface.SANS_SERIF, 28, ContextCompat.getColor(context, android.R.color.white),
                    ContextCompat.getColor(context, R.color.toaster_success_color), 10f, null, duration, ToastGravity(Gravity.BOTTOM, 0, 50), false, true)

    @JvmStatic
    fun warning(context: Context, text: CharSequence, duration: Int): Toast =
            custom(context, text, Typeface.SANS_SERIF, 28, ContextCompat.getColor(context, android.R.color.white),
                    ContextCompat.getColor(context, R.color.toaster_warning_color), 10f, null, duration, ToastGravity(Gravity.BOTTOM, 0, 50), false, true)


    /**
     * Stores the owner and subscribes this object to its lifecycle. A null owner clears the stored
     * reference and subscribes nothing.
     */
    fun addLifecycleObserver(owner: LifecycleOwner?) {
        lifecycleOwner = owner
        owner?.lifecycle?.addObserver(this)
    }

    @SuppressLint("InflateParams")
    fun custom(context: Context,
               text: CharSequence,
               typeface: Typeface,
               textSize: Int,
               textColor: Int,
               backgroundColor: Int,
               backgroundCornerRadius: Float,
               icon: Drawable?,
               duration: Int,
               gravity: ToastGravity,
               dismissOnClick: Boolean,
               queue: Boolean): Toast {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The safe cast yields null if the inflated binding is not a ToastViewBinding. Every later
        // binding call then does nothing, and the toast's view is set to null.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.toast_view, null, false) as? ToastViewBinding

        // The empty text is a placeholder. The toast's default view is replaced below by the
        // binding root.
        val toast = Toast.makeText(context, "", duration)
        binding?.image?.setImageDrawable(icon)
        binding?.text?.text = text
        binding?.text?.setTextColor(textColor)
        binding?.text?.typeface = typeface
        binding?.text?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        binding?.cardviewRoot?.setCardBackgroundColor(backgroundColor)
        binding?.cardviewRoot?.radius = backgroundCornerRadius

        // For example, the default ToastGravity(Gravity.BOTTOM, 0, 50) places the toast
        // bottom-centred, 50 px above the edge.
        toast.setGravity(gravity.gravity, gravity.xOffset, gravity.yOffset)

        toast.duration = duration
        // The view must be attached here because the click listener set below is installed on
        // toast.view.
        toast.view = binding?.root


        // This runs after setImageDrawable, so a null icon hides the image entirely with GONE
        // rather than leaving an empty gap.
        binding?.image?.visibility =
                if (binding?.image?.drawable != null)
                    View.VISIBLE
                else View.GONE

        // Tapping the custom view cancels only this toast.
        if (dismissOnClick) toast.view?.setOnClickListener { toast.cancel() }
        // With queue off, the previously built toast is cancelled so the new one does not wait
        // behind it. With queue on, earlier toasts are left to show in turn.
        if (!queue) lastToast?.cancel().apply { lastToast = null }

        // Recorded even when queue is true, so a later non-queued call can cancel this toast.
        lastToast = toast
        return toast

    }

    /**
     * Drops the toast reference and unsubscribes from the stored owner, so the owner is not kept
     * by the singleton after it is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        clear()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
    }

    /**
     * Only forgets the reference. A toast already showing is not cancelled.
     */
    fun clear()  { lastToast = null }

}
