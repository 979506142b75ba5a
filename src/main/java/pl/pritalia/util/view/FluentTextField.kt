/*
 * Extends the text input field so that it remembers each TextWatcher it attaches, which lets
 * removeAllTextChangedListeners detach all of them at once.
 */
package pl.pritalia.util.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputEditText

class FluentTextField : TextInputEditText {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val watcherList: ArrayList<TextWatcher> = ArrayList()

    override fun addTextChangedListener(watcher: TextWatcher?) {
        // Null watchers are ignored, so they are neither tracked nor passed to the superclass.
        if (watcher != null) {
            watcherList.add(watcher!!)
            super.addTextChangedListener(watcher)
        }

    }

    /**
     * Only the first matching tracked entry is dropped, and the superclass call runs even for a
     * watcher that was never tracked.
     */
    override fun removeTextChangedListener(watcher: TextWatcher?) {
        val removeIndex = watcherList.indexOf(watcher)
        if (removeIndex >= 0) {
            watcherList.removeAt(removeIndex)
        }
        super.removeTextChangedListener(watcher)
    }

    fun removeAllTextChangedListeners() {
        // This calls super directly because the overridden remove would change watcherList while
        // forEach is still iterating over it.
        watcherList.forEach { super.removeTextChangedListener(it) }
        watcherList.clear()
    }
}
