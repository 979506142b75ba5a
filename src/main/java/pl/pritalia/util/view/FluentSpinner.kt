package pl.pritalia.util.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.AdapterView
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatSpinner

/**
 * Spinner Runs our custom logic every time this spinner
 * experiences an interaction event.
 *
 * So in conjunction with logic in the OnSpinnerEventsListener
 * listener, this allows us to track spinner user interaction
 * events such as open and close.
 */
class FluentSpinner : AppCompatSpinner {
    /**
     * True from performClick until the next close event.
     */
    private var mOpenInitiated: Boolean = false
    private var mListener: OnSpinnerEventsListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    override fun setSelection(position: Int, animate: Boolean) {
        // This must be read before super changes selectedItemPosition.
        val sameSelected = position == selectedItemPosition
        super.setSelection(position, animate)
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            onItemSelectedListener?.onItemSelected(this, selectedView, position, selectedItemId)
        }
    }

    override fun setSelection(position: Int) {
        try {
            // This must be read before super changes selectedItemPosition.
            val sameSelected = position == selectedItemPosition
            super.setSelection(position)
            if (sameSelected) {
                // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
                onItemSelectedListener?.onItemSelected(this, selectedView, position, selectedItemId)
            }
        } catch (e: Exception) {
            Log.w("FluentSpinner", "setSelection($position) failed", e)
        }

    }

    override fun performClick(): Boolean {
        // register that the Spinner was opened so we have a status
        // indicator for the activity(which may lose focus for some other
        // reason)
        mOpenInitiated = true
        if (mListener != null) {
            // The listener hears about the open before the popup is shown by super.
            mListener!!.onSpinnerOpened(this)
        }
        return super.performClick()
    }

    /**
     * Register the listener which will listen for events.
     */
    fun setSpinnerEventsListener(onSpinnerEventsListener: OnSpinnerEventsListener?) {
        mListener = onSpinnerEventsListener
    }


    /**
     * Clears the flag first, so a later focus gain does not report a second close.
     */
    fun performClosedEvent() {
        mOpenInitiated = false
        if (mListener != null) {
            mListener!!.onSpinnerClosed(this)
        }
    }

    /**
     * Whether or not the spinner has been opened.
     *
     * @return boolean
     */
    fun hasBeenOpened(): Boolean {
        return mOpenInitiated
    }

    /**
     * If the spinner was opened, and the window regains focus, then we consider
     * the spinner closed.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Opening the spinner takes focus from the window. Regaining focus while the flag is set
        // is treated as the close.
        if (hasBeenOpened() && hasFocus) {
            performClosedEvent()
        }
    }


    /**
     * The interface which allows us to get the spinner
     * events: open, closed.
     */
    interface OnSpinnerEventsListener {

        /**
         * Called when the spinner is opened.
         *
         * @param spinner
         */
        fun onSpinnerOpened(spinner: Spinner)

        /**
         * Called when the spinner is closed.
         *
         * @param spinner
         */
        fun onSpinnerClosed(spinner: Spinner)
    }
}
