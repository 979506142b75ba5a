/*
 * Shows a single modal message dialog on top of the given activity, with up to three optional
 * buttons. Every click is reported through one callback that receives an AwesomeDialogButtonType.
 * One AlertDialog is held in msgDialog and reused by show while it exists. dismiss clears it, and
 * both showWithoutButtons and every button click call dismiss, so the next show builds a fresh
 * dialog. While the dialog is shown, its window keeps the screen on; dismiss removes that flag
 * again.
 */
package pl.pritalia.util.awesomeDialog

import android.app.Dialog
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.util.Base.Base

class AwesomeDialog(val activity: FragmentActivity) {

    private var msgDialog: AlertDialog? = null
    private var customOkText: String? = null
    private var customCancelText: String? = null
    private var customQuitText: String? = null

    /**
     * The default button labels are read from the application context on first use, not when the
     * class is built.
     */
    private val okText by lazy { App.applicationContext().getString(R.string.ok) }
    private val cancelText by lazy { App.applicationContext().getString(R.string.cancel) }
    private val quitText by lazy { App.applicationContext().getString(R.string.quit) }


    fun show(message: String) = show(message, null)

    /**
     * The full variant behind all the shorthand overloads. OK maps to the positive slot, cancel to
     * the neutral slot and quit to the negative slot. A null label falls back to the resource text
     * whenever Base.isNull reports it null.
     */
    fun show(
        message: String,
        okButton: Boolean,
        okButtonText: String?,
        cancelButton: Boolean,
        cancelButtonText: String?,
        quitButton: Boolean,
        quitButtonText: String?,
        buttonClickCallback: ((AwesomeDialogButtonType) -> Unit)?
    ): Boolean {
        if (msgDialog == null) {
            msgDialog = getConfiguredDialog()
        }
        msgDialog?.setMessage(message)
        // Calling this after the dialog exists makes it modal, so neither back nor an outside
        // touch closes it. A button press is the only way out.
        setCancelable(false, false)

        // The OK button is shown unless another button was requested without it
        if (!(!okButton && (okButton || cancelButton || quitButton))) {
            msgDialog?.setButton(AlertDialog.BUTTON_POSITIVE, if (Base.isNull(okButtonText)) okText else okButtonText) { _, _ ->
                buttonClickCallback?.invoke(AwesomeDialogButtonType.OK)
                dismiss()
            }
        }
        if (cancelButton) {
            msgDialog?.setButton(AlertDialog.BUTTON_NEUTRAL, if (Base.isNull(cancelButtonText)) cancelText else cancelButtonText) { _, _ ->
                buttonClickCallback?.invoke(AwesomeDialogButtonType.CANCEL)
                dismiss()
            }
        }
        if (quitButton) {
            msgDialog?.setButton(AlertDialog.BUTTON_NEGATIVE, if (Base.isNull(quitButtonText)) quitText else quitButtonText)  { _, _ ->
                buttonClickCallback?.invoke(AwesomeDialogButtonType.QUIT)
                dismiss()
            }
        }
        // If the dialog is already visible it is not shown again. Only its message and buttons
        // change.
        if (msgDialog?.isShowing == false) {
            msgDialog?.show()
        }
        forceScreenOn(true, msgDialog?.window)
        return msgDialog?.isShowing ?: false
    }

    /**
     * This starts from a fresh dialog and does not call setCancelable, so the dialog keeps
     * AlertDialog's default cancel behaviour. The caller must close it with dismiss.
     */
    fun showWithoutButtons(message: String): Boolean {
        dismiss()
        msgDialog = getConfiguredDialog()
        msgDialog?.setMessage(message)
        forceScreenOn(true, msgDialog?.window)
        msgDialog?.show()
        return msgDialog?.isShowing ?: false
    }

    /**
     * Returns this so calls can be chained. It does nothing while no dialog exists.
     */
    fun setCancelable(cancelable: Boolean, touchOutside: Boolean): AwesomeDialog {
        msgDialog?.setCanceledOnTouchOutside(touchOutside)
        msgDialog?.setCancelable(cancelable)
        return this
    }

    fun show(message: String, buttonText: String?, buttonClickCallback: ((AwesomeDialogButtonType) -> Unit)?) = show(message, true, buttonText, false, null, false, null, buttonClickCallback)


    fun show(message: String, buttonClickCallback: ((AwesomeDialogButtonType) -> Unit)?) = show(message, true, null, false, null, false, null, buttonClickCallback)

    /**
     * The resource-id overloads resolve the text through the application context before
     * delegating.
     */
    fun show(msgResId: Int, buttonClickCallback: (AwesomeDialogButtonType) -> Unit): Boolean = show(App.applicationContext().getString(msgResId), true, null, false, null, false, null, buttonClickCallback)

    fun showQuit(message: String, buttonClickCallback: (AwesomeDialogButtonType) -> Unit): Boolean = show(message, false, null, false, null, true, null, buttonClickCallback)

    fun showQuit(msgResId: Int, buttonClickCallback: (AwesomeDialogButtonType) -> Unit): Boolean = show(App.applicationContext().getString(msgResId), false, null, false, null, true, null, buttonClickCallback)

    fun showOkAndCancel(message: String, buttonClickCallback: (AwesomeDialogButtonType) -> Unit): Boolean = show(message, true, null, true, null, false, null, buttonClickCallback)

    fun showOkAndCancel(msgResId: Int, buttonClickCallback: (AwesomeDialogButtonType) -> Unit): Boolean = show(App.applicationContext().getString(msgResId), true, null, true, null, false, null, buttonClickCallback)

   /**
    * Setting msgDialog to null makes the next show create a new dialog. Any exception from the
    * platform dismiss is swallowed.
    */
   fun dismiss() {
        forceScreenOn(false, msgDialog?.window)
        try {
            msgDialog?.dismiss()
        } catch (ex: Exception) { }
        msgDialog = null
    }

    /**
     * The default dim of 0.85 darkens most of the activity behind the dialog.
     */
    private fun setDialogDim(dialog: Dialog?, dimAmount: Float = 0.85f): Dialog? {
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setDimAmount(dimAmount)
        return dialog
    }

    private fun forceScreenOn(isScreenOn: Boolean, window: Window?) {
        if (isScreenOn) {
            try {
                window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } catch (ignored: Exception) { }
        } else {
            try {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } catch (ignored: Exception) { }
        }
    }

    /**
     * The dialog is built with R.style.DialogStyle, and dimming is applied before it is returned.
     */
    private fun getConfiguredDialog(): AlertDialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity, R.style.DialogStyle)
        builder.create()
        val dialog: AlertDialog = builder.create()

        setDialogDim(dialog)
        return dialog
    }
}
