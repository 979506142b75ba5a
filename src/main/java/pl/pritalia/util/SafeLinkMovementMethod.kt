/*
 * Handles taps on clickable spans in a TextView: a press selects the span under the finger and a
 * release fires its onClick. Any exception raised while handling the touch, including one from the
 * span's click, is caught and shown as a red toast instead of propagating. The companion exposes a
 * lazily created shared instance.
 */
package pl.pritalia.util

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.util.view.FluentToast

class SafeLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(pTextView: TextView, pBuffer: Spannable, pEvent: MotionEvent): Boolean {
        try {
            val act = pEvent.action;
            if (act == MotionEvent.ACTION_DOWN || act == MotionEvent.ACTION_UP) {
                // Converts the touch point to layout coordinates by removing padding and adding
                // scroll, so the offset lookup matches scrolled text.
                val x = pEvent.x.toInt() - pTextView.totalPaddingLeft + pTextView.scrollX;
                val y = pEvent.y.toInt() - pTextView.totalPaddingTop + pTextView.scrollY;

                val layout = pTextView.layout;
                val line = layout.getLineForVertical(y);
                val off = layout.getOffsetForHorizontal(line, x.toFloat());

                // When several spans overlap at this character offset, only the first one is used.
                val links = pBuffer.getSpans(off, off, ClickableSpan::class.java);
                if (links.isNotEmpty()) {
                    if (act == MotionEvent.ACTION_DOWN)
                        Selection.setSelection(pBuffer, pBuffer.getSpanStart(links[0]), pBuffer.getSpanEnd(links[0]));
                    else if (act == MotionEvent.ACTION_UP)
                        links[0].onClick(pTextView);
                    return true
                }
            }
            // Touches outside links, and other actions such as moves, fall through to the default
            // link handling.
            return super.onTouchEvent(pTextView, pBuffer, pEvent);
        } catch (e: Exception) {
            FluentToast.makeText(App.applicationContext().getString(R.string.no_app_to_handle_intent), Toast.LENGTH_LONG)
            FluentToast.applyText(App.applicationContext().getString(R.string.no_app_to_handle_intent))
            FluentToast.applyTextColor(ContextCompat.getColor(App.applicationContext(), android.R.color.white))
            FluentToast.applyDuration(Toast.LENGTH_SHORT)
            FluentToast.applyBackgroundColor(ContextCompat.getColor(App.applicationContext(), R.color.red))
            FluentToast.display()
        }

        // Reached only after the exception path, so the event is reported as consumed.
        return true;
    }

    companion object { // static, singleton
        private var sInstance: SafeLinkMovementMethod? = null
        val instance: SafeLinkMovementMethod
            get() {
                if (sInstance == null)
                    sInstance = SafeLinkMovementMethod()
                return sInstance as SafeLinkMovementMethod
            }
    }
}
