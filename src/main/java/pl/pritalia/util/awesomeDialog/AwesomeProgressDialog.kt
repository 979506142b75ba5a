package pl.pritalia.util.awesomeDialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A progress dialog with an optional message. Holds at most one dialog; dismiss() clears it, so
 * the next show builds a new one with the style last set.
 */
class AwesomeProgressDialog(val context: Context) {

    private var dialog: Dialog? = null
    private var indeterminate = true
    private var cancelable = false

    fun setProgressStyle(indeterminate: Boolean, cancelable: Boolean): AwesomeProgressDialog {
        this.indeterminate = indeterminate
        this.cancelable = cancelable
        return this
    }

    fun show() = show(null)

    /** Shows the dialog, or only changes its message when it is already showing. */
    fun show(message: String?) {
        val messageView: TextView
        val current = dialog
        if (current != null && current.isShowing) {
            messageView = current.findViewById(android.R.id.message)
        } else {
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            messageView = TextView(context).apply { id = android.R.id.message }
            val content = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                addView(ProgressBar(context).apply { isIndeterminate = indeterminate })
                addView(messageView)
            }
            messageView.setPadding(padding, 0, 0, 0)
            dialog = Dialog(context).apply {
                setContentView(content)
                setCancelable(cancelable)
                setCanceledOnTouchOutside(cancelable)
                show()
            }
        }
        messageView.text = message
        messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun dismiss() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }
}
