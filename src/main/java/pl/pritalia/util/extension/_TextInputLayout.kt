package pl.pritalia.util.extension

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout

/**
 * Helpers used to change the icon showed in TextInputLayout EndIcon when editText has a focus
 * or if it has text
 */

private val TAG = "EndIconManager"

/**
 * These are top-level, so every TextInputLayout shares them and only one layout's state is kept at
 * a time.
 */
private var managedEndIconClickListener: OnManagedEndIconClickListener? = null
private var wasEnabled = false
private var wasFocusable = false
private var wasClickable = false
private var previousIsEndIconVisible: Boolean? = null
private var userInteraction = true
private var textWatcher: TextWatcher? = null

fun TextInputLayout.setOnManagedEndIconClickListener(listener: OnManagedEndIconClickListener?) {
    managedEndIconClickListener = listener
}

/**
 * Manage the end icon visibility based on the edittext focus and text presence
 * This TextInputLayout need to have an end icon.
 * This text input layout will be observed and will change the icon based on next scenarios:
 * 1. Clear text mode: show the end icon only if the edittext has focus and has text.
 * 2. Drop down or custom mode: the end icon is always visible, the focused icon is showed when the edittext has text.
 *
 * @param focusedIconResId The icon showed when the conditions are meet.
 * @param normalIconResId The icon showed when no conditions are meet.
 */
fun TextInputLayout.startManagingEndIconVisibilityAlways(
    focusedIconResId: Int?,
    normalIconResId: Int?
) {
    manageEndIconVisibility(TextInputLayout.END_ICON_CUSTOM, focusedIconResId, normalIconResId)
}

fun TextInputLayout.startManagingEndIconVisibilityForDropDown(
    focusedIconResId: Int?,
    normalIconResId: Int?
) {
    manageEndIconVisibility(TextInputLayout.END_ICON_DROPDOWN_MENU, focusedIconResId, normalIconResId)
}

fun TextInputLayout.startManagingEndIconVisibility(
    focusedIconResId: Int?,
    normalIconResId: Int?
) {
    manageEndIconVisibility(TextInputLayout.END_ICON_CLEAR_TEXT, focusedIconResId, normalIconResId)
}

fun TextInputLayout.manageEndIconVisibility(
    iconMode: Int,
    focusedIconResId: Int?,
    normalIconResId: Int?
) {
    // The mode is set first because every branch below and in each listener reads it back.
    endIconMode = iconMode

    setEndIconDrawable(this, editText, focusedIconResId, normalIconResId)
    if (endIconMode == TextInputLayout.END_ICON_CLEAR_TEXT) {
        setEndIconDrawable(this, editText, focusedIconResId, normalIconResId)
    } else if (endIconMode == TextInputLayout.END_ICON_DROPDOWN_MENU) {
        val currentInputTextLength = editText?.text?.length ?: 0
        val showEndIcon = currentInputTextLength > 0
        setEndIconDrawableForDropdown(this, showEndIcon, focusedIconResId, normalIconResId)
    }

    // This replaces any focus listener already set on the edit text.
    editText?.setOnFocusChangeListener { _, hasFocus ->
        val currentInputTextLength = editText?.text?.length ?: 0
        val showEndIcon = currentInputTextLength > 0

        // Clear-text mode: the icon shows only while focused with text, and activation follows
        // visibility.
        if (endIconMode == TextInputLayout.END_ICON_CLEAR_TEXT) {
            isEndIconVisible = hasFocus && showEndIcon
            isActivated = isEndIconVisible
            setEndIconDrawable(this, editText, focusedIconResId, normalIconResId)
        } else if (endIconMode == TextInputLayout.END_ICON_DROPDOWN_MENU) {
            // Dropdown mode keeps the icon visible; activation follows focus, and the focused icon
            // appears only when there is text.
            isEndIconVisible = true
            isActivated = hasFocus
            setEndIconDrawableForDropdown(this, showEndIcon, focusedIconResId, normalIconResId)
        } else if (endIconMode == -1) {
            isEndIconVisible = true
            isActivated = hasFocus
            setEndIconDrawableForDropdown(this, showEndIcon, focusedIconResId, normalIconResId)
        }

        Log.d(
            TAG,
            "[onFocusChange] isEndIconVisible -> $isEndIconVisible / currentInputTextLength -> $currentInputTextLength"
        )
    }

    textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val currentInputTextLength = s?.length ?: 0
            val showEndIcon = currentInputTextLength > 0
            // The watcher receives only the text, so focus is read from the edit text.
            val hasFocus = editText?.hasFocus() ?: false

            if (endIconMode == TextInputLayout.END_ICON_CLEAR_TEXT) {
                isEndIconVisible = hasFocus && showEndIcon
                isActivated = isEndIconVisible
                setEndIconDrawable(this@manageEndIconVisibility, editText, focusedIconResId, normalIconResId)

                Log.d(
                    TAG,
                    "[afterTextChanged] isEndIconVisible -> $isEndIconVisible / currentInputTextLength -> $currentInputTextLength"
                )
            } else if (endIconMode == TextInputLayout.END_ICON_DROPDOWN_MENU) {
                isEndIconVisible = true
                isActivated = hasFocus
                setEndIconDrawableForDropdown(this@manageEndIconVisibility, showEndIcon, focusedIconResId, normalIconResId)
            } else if (endIconMode == -1) {
                isEndIconVisible = true
                isActivated = hasFocus
                setEndIconDrawableForDropdown(this@manageEndIconVisibility, showEndIcon, focusedIconResId, normalIconResId)

                Log.d(
                    TAG,
                    "[afterTextChanged] isEndIconVisible -> $isEndIconVisible / currentInputTextLength -> $currentInputTextLength"
                )
            }

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    // Only the latest watcher is stored, and only that one is removed on stop or on disable.
    editText?.addTextChangedListener(textWatcher)

    // Passes the current text length and icon state to the shared listener, if one is set.
    setEndIconOnClickListener {
        val currentInputTextLength = editText?.text?.length ?: 0
        val showEndIcon = currentInputTextLength > 0
        managedEndIconClickListener?.onClick(
            showEndIcon,
            currentInputTextLength,
            isActivated,
            isEndIconVisible,
            endIconMode
        )
    }
}

fun TextInputLayout.stopManagingEndIconVisibility() {
    setEndIconOnClickListener(null)
    managedEndIconClickListener = null
    // Removed before the reference is cleared below; after that it cannot be reached.
    editText?.removeTextChangedListener(textWatcher)
    try {
        editText?.setOnFocusChangeListener(null)
    } catch (exc: Exception) {
    }
    textWatcher = null
}

fun TextInputLayout.manageUserInteraction(canInteract: Boolean) {
    userInteraction = canInteract
    previousIsEndIconVisible = isEndIconVisible
    try {
        if (canInteract) {
            // Removing first keeps the watcher from being registered twice across repeated enable
            // calls.
            editText?.removeTextChangedListener(textWatcher)
            editText?.addTextChangedListener(textWatcher)

            isEnabled = wasEnabled
            isFocusable = wasFocusable
            isClickable = wasClickable

            // After re-enabling, only dropdown mode shows the icon at once; other modes wait for a
            // focus or text change.
            isEndIconVisible = endIconMode == TextInputLayout.END_ICON_DROPDOWN_MENU
        } else {
            // While disabled, text changes no longer update the icon.
            editText?.removeTextChangedListener(textWatcher)

            // Saved before the assignments below overwrite these values.
            wasEnabled = isEnabled
            wasFocusable = isFocusable
            wasClickable = isClickable

            isEndIconVisible = false
        }

        isEnabled = userInteraction
        isFocusable = userInteraction
        isClickable = userInteraction
    } catch (exc: Exception) { }
}


// region Private util functions
/**
 * Sets the end icon drawable depending on whether the input field has focus
 * @param focusedOrTextIcon will be set if the edit text has focus
 * @param normalIcon will be set if the edit text has no focus
 */
private fun setEndIconDrawable(textInputLayout: TextInputLayout, editText: EditText?, @DrawableRes focusedOrTextIcon: Int?, @DrawableRes normalIcon: Int?) {
    // A null resource falls back to a transparent color, leaving the icon area blank.
    val endIcon =
        if (editText?.hasFocus() == true) ContextCompat.getDrawable(
            textInputLayout.context,
            focusedOrTextIcon ?: android.R.color.transparent
        )
        else ContextCompat.getDrawable(
            textInputLayout.context,
            normalIcon ?: android.R.color.transparent
        )
    textInputLayout.endIconDrawable = endIcon
}

private fun setEndIconDrawableForDropdown(textInputLayout: TextInputLayout, withText: Boolean, @DrawableRes focusedIcon: Int?, @DrawableRes normalIcon: Int?) {
    // Picked by text presence, not focus: focusedIcon shows whenever there is text.
    val endIcon =
        if (withText) ContextCompat.getDrawable(
            textInputLayout.context,
            focusedIcon ?: android.R.color.transparent
        )
        else ContextCompat.getDrawable(
            textInputLayout.context,
            normalIcon ?: android.R.color.transparent
        )
    textInputLayout.endIconDrawable = endIcon
}

// endregion
