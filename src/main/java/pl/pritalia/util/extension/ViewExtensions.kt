/*
 * View extension helpers: Glide image loading into an ImageView, click and text listeners that are
 * present only while the view is attached to a window, and shortcuts to InputMethodManager for the
 * soft keyboard. The attach-aware helpers apply their listener at once if the view is already
 * attached, then follow every later attach and detach through an attach-state listener.
 */
package pl.pritalia.util.extension

import android.net.Uri
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.google.android.material.textfield.TextInputEditText
import pl.pritalia.R

/**
 * Uses one placeholder drawable for both the loading state and the fallback, fits the image inside
 * the view and lets Glide choose the disk cache strategy.
 */
fun ImageView.load(url: String) {
    Glide.with(context).load(url).fitCenter()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .priority(Priority.NORMAL).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder))
        .fallback(ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder))
        .into(this)
}
/**
 * Same request as load(String) but with no placeholder or fallback drawable set.
 */
fun ImageView.loadWithoutFallback(url: String) {
    Glide.with(context).load(url).fitCenter()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .priority(Priority.NORMAL)
        .into(this)
}
fun ImageView.load(url: Uri) {
    Glide.with(context).load(url).fitCenter()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .priority(Priority.NORMAL).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder))
        .fallback(ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder))
        .into(this)
}
/**
 * Glide.with(this) ties the request to the lifecycle found from the view. A drawable id of 0
 * leaves that slot empty. Error defaults to fallback, so one id covers both null data and a failed
 * load. With useOriginalSize the image is decoded at its own dimensions rather than the view's
 * size.
 */
fun ImageView.load(
    data: Any?,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes fallback: Int = 0,
    @DrawableRes error: Int = fallback,
    useOriginalSize: Boolean = false
) {
    Glide.with(this)
        .load(data)
        .placeholder(placeholder)
        .fallback(fallback)
        .error(error).apply {
            // apply throws away override's return value, so this relies on override changing the
            // builder it is called on.
            if (useOriginalSize) {
                override(SIZE_ORIGINAL, SIZE_ORIGINAL)
            }
        }
        .into(this)
}
/**
 * Sets the OnClickListener once the view is attached and clears it when the view gets detached.
 */
inline fun <T: View> T.setSafeOnClickListener(
    crossinline onClick: (T) -> Unit
){
    // Attached: the listener is set now, otherwise it is cleared. Either way an attach listener
    // sets it on each attach and clears it on each detach.
    if(ViewCompat.isAttachedToWindow(this)) {
        this.setOnClickListener {
            onClick(this)
        }
    } else {
        this.setOnClickListener(null)
    }
    this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            this@setSafeOnClickListener.setOnClickListener {
                // Passes the receiver typed as T, not the plain View parameter of this callback.
                onClick(this@setSafeOnClickListener)
            }
        }
        override fun onViewDetachedFromWindow(view: View) {
            this@setSafeOnClickListener.setOnClickListener(null)
        }
    })
}
/**
 * Same attach-aware pattern as setSafeOnClickListener, but for a TextWatcher. While the view is
 * detached the watcher gets no text callbacks, and it is added again on each attach.
 */
inline fun TextInputEditText.addSafeTextChangeListener(
    textWatcher: TextWatcher
) {
    val attachView: View = this
    if (ViewCompat.isAttachedToWindow(attachView)) {
        this.addTextChangedListener(textWatcher)
    } else {
        this.removeTextChangedListener(textWatcher)
    }
    attachView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            this@addSafeTextChangeListener.addTextChangedListener(textWatcher)
        }

        override fun onViewDetachedFromWindow(view: View) {
            this@addSafeTextChangeListener.removeTextChangedListener(textWatcher)
        }
    })
}
inline fun TextInputEditText.addSafeAfterTextChangeListener(
    crossinline block: (String) -> Unit
) {
    this.addSafeTextChangeListener(object: TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(p0: Editable?) {
            // Passes the new text as a String, or an empty string when the Editable is null.
            block(p0?.toString() ?: "")
        }
    })
}
fun View.showSoftInput() {
    context.getSystemService(InputMethodManager::class.java).showSoftInput(this, 0)
}
fun View.hideSoftInput() {
    // A view that is not attached has no window token, so the call then does nothing.
    val token: IBinder = windowToken ?: return
    context.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(token, 0)
}
fun View.restartSoftInput() {
    context.getSystemService(InputMethodManager::class.java).restartInput(this)
}
