/*
 * Moves the cursor to the end, using 0 when text is null. The setter also clears focus if the view
 * was not focused before.
 */
package pl.pritalia.util.extension

import android.widget.EditText

fun EditText.setTextAndPutCursorAtTheEnd(value: String) {
    val wasFocused: Boolean = this.isFocused
    this.setText(value)
    this.setSelection(text?.length ?: 0)
    if (!wasFocused) {
        this.clearFocus()
    }
}
fun EditText.putCursorAtTheEnd() {
    this.setSelection(text?.length ?: 0)
}
