package pl.pritalia.util.extension

import android.view.MotionEvent
import com.google.android.material.textfield.TextInputEditText

fun TextInputEditText.setTextAndPutCursorAtTheEnd(value: String?) {
    // Focus is read before setText so a field that was unfocused is left unfocused afterwards.
    val focused = isFocused
    setText(value)
    setSelection(text?.length ?: 0) // Keep the cursor position at the end
    if (!focused) clearFocus()
}

fun TextInputEditText.putCursorAtTheEnd() = setSelection(text?.length ?: 0)

// Necessary if TextInputEditText is a child of a ScrollView
fun TextInputEditText.allowEditTextToScrollInsideScrollView() = setOnTouchListener { v, event ->
    if (hasFocus()) {
        // While focused, the parent stops intercepting so the field scrolls its own text.
        v.parent.requestDisallowInterceptTouchEvent(true)
        when (event.action and MotionEvent.ACTION_MASK) {
            // Lifting the finger hands interception back to the parent without consuming the event.
            MotionEvent.ACTION_UP -> {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    false
}

fun TextInputEditText.disallowEditTextToScrollInsideScrollView() = setOnTouchListener(null)
