package pl.pritalia.activity_fragment

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.norvilin.eagle.util.SecurePreferences.SecurePreferences
import com.norvilin.library.flog.constants.EventType
import com.squareup.picasso.Target
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.util.PermissionHelper
import pl.pritalia.util.Picasso.PicassoLoader
import pl.pritalia.util.awesomeDialog.AwesomeDialog
import pl.pritalia.util.awesomeDialog.AwesomeProgressDialog

/**
 * Base class for all @{Fragment}s of the app.
 * It stores references to often used objects.
 */
open class BaseFragment : Fragment() {

    /**
     * requireActivity() throws if the fragment is not attached on first access. After that, the
     * dialog stays bound to that activity instance.
     */
    protected val progressDialog: AwesomeProgressDialog by lazy { AwesomeProgressDialog(requireActivity()) }
    protected val messageDialog: AwesomeDialog by lazy { AwesomeDialog(requireActivity()) }
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Container for data binding of layout resources.
     */
    var mBinding: ViewDataBinding? = null
    /**
     * Dialog to display a message to the user.
     */
    var mMessageDialog: AlertDialog? = null
    /**
     * Handler for user's permissions (retrieve, request).
     */
    var mPermissionHelper: PermissionHelper? = null
    /**
     * Non-persistent variable to store the access token of the currently logged in user.
     */
    var accessToken: String? = null
    /**
     * The app's [SecurePreferences] instance.
     * Gives access to stored values like already signed in user data, etc.
     */
    val sPrefs: SecurePreferences by lazy { SecurePreferences.getInstance() }
    /**
     * Shorthand for preferred image loading library of the app.
     */
    val picasso: PicassoLoader by lazy { PicassoLoader.getInstance().apply {
            setDefaultDrawables(android.R.color.transparent,
                                android.R.color.transparent) }
    }
    /**
     * Current target for the Picasso library.
     */
    var picassoSingleImageTarget: Target? = null
    /**
     * Boolean state indicating whether the [View] has been properly initialized.<br/>
     * A view may get visible and invisible (e.g. stored in a ViewPager) multiple times, but it should
     * just be initialized once.
     */
    var initialized: Boolean = false

    /**
     * Reads the access token of the current user from the preferences.
     * @see accessToken
     */
    override fun onResume() {
        // Read again on every resume, so a sign-in or sign-out that happens while paused is seen
        // here. It is null when the key is absent. Set before super so code that runs after
        // super.onResume() sees the fresh value.
        accessToken = sPrefs.getString("alias_user_token", null)
        super.onResume()
    }

    /**
     * Subclasses should call through to super.<br/>
     * Hides the last progress dialog.
     * @see onDestroyView
     */
    override fun onDestroy() {
        // Dismissed here so a dialog that is still showing is not left behind after the fragment
        // is destroyed.
        hideProgressDialog()
        super.onDestroy()
    }

    /**
     * Subclasses should call through to super.<br/>
     * Destroys the stored reference to the [Target] of the [Picasso][PicassoLoader.getInstance] library
     * as well as the data binding container.
     * @see onDestroy
     * @see picassoSingleImageTarget
     * @see mBinding
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone, so any pending load into this target is cancelled. Dropping the target
        // and binding releases their references, since the fragment can outlive its view.
        picasso.cancel(picassoSingleImageTarget)
        picassoSingleImageTarget = null
        mBinding = null
    }

    /**
     * Wrapper helper method that returns whether the user is logged in.
     * @return true if the user is signed in
     * @see sPrefs
     */
    protected fun isLoggedIn() : Boolean = sPrefs.getBoolean("alias_logged_in", false)

    /**
     * Keeps the screen on while the app is alive and foreground app.
     */
    fun forceScreenOn() {
        // No-op while the fragment is detached and activity is null.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Removes the flag that keeps the screen on.
     */
    fun dontForceScreenOn() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Hide and destroy the class field progress indicator.
     * @see mProgressDialog
     */
    protected fun hideProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            App.getInstance()?.logEvent(eventType = EventType.EXCEPTION, clazz = this::class.java,
                                        message = "hideProgressDialog() -> ${e.message}")
            e.printStackTrace()
        }
        // Cleared even if dismiss() threw, so the next showProgressDialog() builds a new dialog
        // instead of reusing a broken one.
        mProgressDialog = null
    }

    /**
     * Create or update the class field progress indicator.
     * @param [pMsgResId] message string resource id for the indicator
     * @param [pCancellable] indicates whether the user may cancel the [mProgressDialog].
     * @see mProgressDialog
     */
    protected fun showProgressDialog(@StringRes pMsgResId: Int, pCancellable: Boolean) {
        // When a dialog already exists, only its message changes, and it is shown again if it is
        // no longer showing. pCancellable is ignored.
        if (mProgressDialog != null) {
            mProgressDialog!!.setMessage(getString(pMsgResId))
            if (!mProgressDialog!!.isShowing) mProgressDialog!!.show()
        } else {
            mProgressDialog = ProgressDialog(requireActivity(), getProgressDialogStyle()).apply {setMessage(getString(pMsgResId))}
            mProgressDialog!!.isIndeterminate = true
            setDialogDim(mProgressDialog)
            mProgressDialog!!.setCancelable(pCancellable)
            mProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            mProgressDialog!!.show()
        }
    }

    /**
     * Set the opacity for the background canvas of the given dialog.
     * @see Window.setDimAmount
     */
    protected fun setDialogDim(pDialog: Dialog?) {
        pDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Dim amount ranges from 0 (none) to 1 (opaque black). 0.85 leaves the content behind
        // barely visible.
        pDialog?.window?.setDimAmount(0.85f)
    }

    /**
     * Simple helper function that returns whether this device' screen is a tablet's screen.<br/>
     * Based on the size of the screen.
     * @return true if it is an xlarge screen, else false
     * @see Configuration.SCREENLAYOUT_SIZE_XLARGE
     */
    protected fun isXLargeScreen() : Boolean {
        return resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    /**
     * Helper function that shows a dialog with two options: "Turn on" or "Cancel".<br/>
     * If [Turn on] is pressed, the settings of the device will be opened</br>
     * @param [pMsgResId] Text ressource id of the dialog
     * @see Settings.ACTION_SETTINGS
     * @see startActivity
     */
    protected fun messageDialogGoToSetting(@StringRes pMsgResId: Int) {
        // Nothing is shown while the app is not visible, and mMessageDialog keeps its previous
        // value.
        if (App.isVisible()) {
            val builder = AlertDialog.Builder(requireActivity(), getDialogStyle())
                .setCancelable(true)
                .setMessage(pMsgResId)
                .setPositiveButton(R.string.turn_on) { di: DialogInterface, _: Int ->
                    di.dismiss()
                    startActivity(Intent(Settings.ACTION_SETTINGS))
                }
                .setNegativeButton(R.string.cancel) { di: DialogInterface, _: Int ->
                    di.dismiss()
                }
            builder.create()
            mMessageDialog = builder.show()
            setDialogDim(mMessageDialog)
        }
    }

    /**
     * Dismiss and hide the [mMessageDialog] message dialog.
     */
    protected fun hideMessageDialog() {
        // While the app is not visible, the reference is kept so a later call can still dismiss
        // it.
        if (mMessageDialog != null && App.isVisible()) {
            if (mMessageDialog!!.isShowing) {
                mMessageDialog!!.dismiss()
            }
            mMessageDialog = null
        }
    }

    /**
     * Declares the [style][R.style] to use for a dialog.
     * @see [R.style.DialogStyle]
     */
    fun getDialogStyle() : Int {
        return R.style.DialogStyle
    }

    /**
     * Declares the [style][R.style] to use for a progress dialog.
     * @see [R.style.ProgressDialogStyle]
     */
    fun getProgressDialogStyle() : Int {
        return R.style.ProgressDialogStyle
    }

    /**
     * The Triple holds the target class, the extras and an optional request code, in that order.
     */
    protected open fun startActivityWithExtras(callingActivity: Activity?, dataPair: Triple<Class<*>, Bundle, Int?>) {
        startActivityWithExtras(callingActivity, dataPair.first, dataPair.second, dataPair.third)
    }

    protected open fun startActivityWithExtras(callingActivity: Activity?,
                                               clazz: Class<*>?,
                                               bundle: Bundle?,
                                               requestCode: Int?) {
        // Does nothing when there is no calling activity or no target class.
        if (callingActivity != null && clazz != null) {
            Intent(callingActivity, clazz).apply {
                bundle?.let { this.putExtras(it) }

                // let returns Unit, which is non-null. So the plain startActivity fallback runs
                // only when requestCode is null.
                requestCode?.let { startActivityForResult(this, requestCode) }
                                ?: this@BaseFragment.startActivity(this)
            }
        }
    }

    /**
     * With a null view, onViewCreated is not called. Subclasses must override this to have a
     * layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    /**
     * Subclasses overriding this must call through to super, even though this body is empty.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {}
}
