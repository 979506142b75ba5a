/*
 * Ignores the before-change and during-change hooks, and after each edit calls
 * onDelayedTextChanged unless editing is true.
 */
package pl.pritalia.util

import android.text.Editable
import android.text.TextWatcher

class FluentTextWatcher : TextWatcher {

    var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

        if (editing) return
        editing = false
        onDelayedTextChanged()
    }

    fun onDelayedTextChanged() {}
}
