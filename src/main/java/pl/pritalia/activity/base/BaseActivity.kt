/*
 * Base activity that screens extend to share lifecycle handling, navigation helpers and banner ad
 * display. onCreate locks the orientation, starts a collector that runs only while the screen is
 * started, and registers fragment callbacks that keep currentFragment up to date. On each resume
 * HelperViewModel checks the minimum supported version, and a version above this build's code
 * opens the update screen. For banners, a platform ad is shown before an AdMob banner. bannerAd is
 * the single AdView that onResume, onPause and the two banner helpers all act on, and each display
 * call tears down the previous one first.
 */
package pl.pritalia.activity.base

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.norvilin.eagle.util.SecurePreferences.SecurePreferences
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import pl.pritalia.App
import pl.pritalia.BuildConfig
import pl.pritalia.R
import pl.pritalia.activity.update.AppUpdateActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.adapter.interfaces.OnPlatformBannerAdActionListener
import pl.pritalia.data.model.AdMobBannerAdItem
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.databinding.PlatformBannerAdListItemBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.Benchmark
import pl.pritalia.util.Base.PermissionHandler
import pl.pritalia.util.Base.ScopedStorageHandler
import pl.pritalia.util.Picasso.PicassoLoader
import pl.pritalia.util.awesomeDialog.AwesomeDialog
import pl.pritalia.util.awesomeDialog.AwesomeProgressDialog
import pl.pritalia.util.view.FluentToast
import pl.pritalia.util.view.SnackBarMessage

@AndroidEntryPoint
open class BaseActivity: Hilt_BaseActivity() {

    /**
     * Set only by handleDetailsBannerAdDisplay. It is resumed and paused with the activity, and
     * handleOnDestroyDetailsBannerAds destroys it and sets it back to null.
     */
    protected var bannerAd: AdView? = null
    /**
     * Scoped to this activity. checkMinSupportedVersion is called in onResume, and
     * observeWhileStarted reacts to the state it produces.
     */
    private val viewModel: HelperViewModel by viewModels()

    /**
     * Written only by the fragment lifecycle callbacks. Because they are registered recursively, a
     * resumed child fragment replaces its parent here.
     */
    protected var currentFragment: Fragment? = null
    protected var snackBar: Snackbar? = null
    /**
     * onPause cancels the toast and clears this field, so no toast stays on screen once the
     * activity leaves the foreground.
     */
    protected var fluentToast: FluentToast? = null
    /**
     * onDestroy calls clear on the handler and then drops the reference.
     */
    protected var scopedStorageHandler: ScopedStorageHandler? = null
    /**
     * Told about clicks on the platform banner card, always with position -1.
     */
    protected var platformBannerAdActionListener: OnPlatformBannerAdActionListener? = null

    protected val securePrefs: SecurePreferences by lazy { createSecurePrefs() }
    protected val picasso: PicassoLoader by lazy { createPicassoLoader() }

    /**
     * Computed once, when the activity object is constructed, from the application context rather
     * than from the activity.
     */
    protected val isTablet: Boolean = Benchmark.Display.isTablet(App.applicationContext())

    /**
     * Both dialogs are created on first use. Because onDestroy dismisses them, a screen that never
     * showed either dialog still creates both there.
     */
    protected val progressDialog: AwesomeProgressDialog by lazy { AwesomeProgressDialog(this) }
    protected val messageDialog: AwesomeDialog by lazy { AwesomeDialog(this) }

    /**
     * These strings are loaded lazily, so getString runs on first access, after the activity is
     * set up, and not during construction.
     */
    protected val markAsSoldQuestionText: String by lazy { getString(R.string.mark_as_sold_question) }
    protected val withdrawQuestionText: String by lazy { getString(R.string.withdraw_question) }
    protected val republishQuestionText: String by lazy { getString(R.string.republish_question) }
    protected val removeQuestionText: String by lazy { getString(R.string.remove_question) }
    protected val cancelQuestionText: String by lazy { getString(R.string.cancel_question) }
    protected val errorNoAppToHandleIntent: String by lazy { getString(R.string.no_app_to_handle_intent) }
    protected val chooseSourceText: String by lazy { getString(R.string.choose_source) }
    protected val yesText: String by lazy { getString(R.string.yes) }
    protected val noText: String by lazy { getString(R.string.no) }
    protected val cancelText: String by lazy { getString(R.string.cancel) }
    protected val removeProfileQuestion: String by lazy { getString(R.string.remove_user_account_question) }
    protected val logOutQuestion: String by lazy { getString(R.string.log_out_question) }

    protected val permissionHandler: PermissionHandler by lazy { PermissionHandler(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manageScreenRotation()

        // repeatOnLifecycle cancels the collection when the screen drops below STARTED and starts
        // it again on the next start. The update redirect therefore fires only while the screen is
        // visible.
        lifecycleScope.launch {
            this@BaseActivity.repeatOnLifecycle(Lifecycle.State.STARTED) { observeWhileStarted() }
        }

        // Registering with recursive set to true also reports fragments nested inside other
        // fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks(), true)
    }

    override fun onResume() {
        super.onResume()
        bannerAd?.resume()
        // Called on every resume, so the version check runs again each time the user comes back to
        // this screen.
        viewModel.checkMinSupportedVersion()
    }

    override fun onPause() {
        super.onPause()
        bannerAd?.pause()
        fluentToast?.cancel()
        fluentToast = null
        Base.Keyboard.forceHide(this)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // On Q and later, back finishes the activity with any exit transition instead of using the
        // default handling, so fragments that insertFragment added to the back stack are not
        // popped one at a time here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) super.finishAfterTransition()
        else super.onBackPressed()
    }

    /**
     * Teardown: hides any snackbar, clears the fragment and storage references, dismisses both
     * dialogs and removes the keep-screen-on flag that forceScreenOn may have set.
     */
    override fun onDestroy() {
        super.onDestroy()
        SnackBarMessage.hide()
        currentFragment = null
        scopedStorageHandler?.clear()
        scopedStorageHandler = null
        progressDialog.dismiss()
        messageDialog.dismiss()
        dontForceScreenOn()
    }

    open fun forceScreenOn() { window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    open fun dontForceScreenOn() { window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }

    protected open fun manageScreenRotation() {
        // Sensor portrait allows portrait and reverse portrait. A subclass overrides this method
        // to allow other orientations.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    protected open fun insertFragment(container: ViewGroup, pFragment: Fragment) {
        // The views already in the container are removed before the replace. The fragment is
        // tagged with its class's simple name, so it can be found by that tag later, and
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state.
        container.removeAllViews()

        supportFragmentManager
            .beginTransaction()
            .replace(container.id, pFragment, pFragment.javaClass.simpleName)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    protected open fun finishWithResult(info: Triple<Int?, Intent?, Boolean?>) { finishWithResult(info.first, info.second, info.third) }
    /**
     * A result is set with data when both the code and the intent are given, or with the code
     * alone when there is no intent and finishAffinity is false. For example, (RESULT_OK, null,
     * true) sets no result and finishes the whole task affinity, while (RESULT_OK, null, null)
     * neither sets a result nor finishes.
     */
    protected open fun finishWithResult(resultCode: Int?, resultDataIntent: Intent?, finishAffinity: Boolean?) {
        when {
            resultCode != null && resultDataIntent != null -> setResult(resultCode, resultDataIntent)
            resultCode != null && finishAffinity == false -> setResult(resultCode)
        }

        when (finishAffinity) {
            null -> {}
            true -> finishAffinity()
            else -> finish()
        }
    }

    protected open fun startActivityWithExtras(dataPair: Pair<Intent?, Int?>, finishBeforeStarting: Boolean = true) { startActivityWithExtras(dataPair.first, dataPair.second, finishBeforeStarting) }
    /**
     * A null intent does nothing at all, not even finish. Otherwise this activity finishes first
     * by default, and a non-null requestCode starts the target for a result.
     */
    protected open fun startActivityWithExtras(intent: Intent?, requestCode: Int?, finishBeforeStarting: Boolean = true) {
        if (intent == null) return
        if (finishBeforeStarting) finish()
        when (requestCode) {
            null -> startActivity(intent)
            else -> startActivityForResult(intent, requestCode)
        }
    }

    protected open fun startActivityWithExtras(callingActivity: Activity?, dataPair: Triple<Class<*>?, Bundle?, Int?>, finishBeforeStarting: Boolean = true) { startActivityWithExtras(callingActivity, dataPair.first, dataPair.second, dataPair.third, finishBeforeStarting) }
    /**
     * callingActivity only supplies the context for the Intent. finish and the start calls always
     * act on this activity.
     */
    protected open fun startActivityWithExtras(callingActivity: Activity?, clazz: Class<*>?, bundle: Bundle?, requestCode: Int?, finishBeforeStarting: Boolean = true) {
        if (callingActivity == null || clazz == null) return
        val intent = Intent(callingActivity, clazz)

        when (bundle) {
            null -> {}
            else -> intent.putExtras(bundle)
        }

        if (finishBeforeStarting) finish()
        when (requestCode) {
            null -> startActivity(intent)
            else -> startActivityForResult(intent, requestCode)
        }
    }

    /**
     * A null ad hides the card and its separator. Otherwise the card is shown at once, and the
     * image target may hide it again if loading fails.
     */
    protected open fun loadPlatformBannerAd(container: PlatformBannerAdListItemBinding, greySeparator: View, platformBannerAd: PlatformBannerAd?) {
        if (platformBannerAd == null) {
            Log.d("loadPlatformBannerAd", "1")
            container.root.visibility = View.GONE
            // The separator always copies the card's visibility, so the two appear and disappear
            // together.
            greySeparator.visibility = container.root.visibility
            return
        }

        platformBannerAd.let { ad ->
            try {
                Log.d("loadPlatformBannerAd", "2")
                container.root.visibility = View.VISIBLE
                greySeparator.visibility = container.root.visibility
                Log.d("loadPlatformBannerAd", "platformBannerAd.imageUrl -> ${ad.imageUrl}")
                // When the image URL fails the check, the card stays visible with no image.
                if (!Base.isNull(ad.imageUrl)) picasso.load(ad.imageUrl, platformBannerAdTarget(container, greySeparator))
                else Log.d("loadPlatformBannerAd", "2.2")
            } catch (e: Exception) {
                Log.d("loadPlatformBannerAd", "3")
                // An exception hides only the card. The separator keeps the VISIBLE value set just
                // above.
                container.root.visibility = View.GONE
            }
            // The click listener is attached outside the try block, so it is set even when loading
            // threw. A click first notifies the ad and then the listener.
            container.flMain.setOnClickListener {
                ad.notifyClickAction()
                platformBannerAdActionListener?.onClick(-1, platformBannerAd)
            }
        }
    }

    /**
     * The profile is edited in the main screen's profile tab, so the calling screen is asked to
     * move there, as BaseViewModel does when the user agrees to fill in missing profile data.
     */
    protected fun startUserProfileEditActivity(activity: Activity) {
        // The result is set on, and the finish applied to, the activity that is passed in, which
        // need not be this one.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(Extras.MOVE_TO_USER_PROFILE, true))
        activity.finish()
    }

    /**
     * While the field has focus, the parent is told not to intercept touches, so the text scrolls
     * inside the field. ACTION_UP gives interception back without consuming the event. Returning
     * false lets the field handle other touches normally.
     */
    protected fun allowEditTextToScrollInsideScrollView(textField: EditText) {
        textField.setOnTouchListener { v, event ->
            if (textField.hasFocus()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                // Masking with ACTION_MASK removes the pointer index bits, so the comparison sees
                // only the action type.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        false
                    }
                    else -> false
                }
            } else false
        }
    }

    protected fun handleDetailsBannerAdDisplay(ads: Pair<AdMobBannerAdItem?, PlatformBannerAd?>, containerLayout: FrameLayout, greySeparator: View, platformBannerAdContainerLayout: PlatformBannerAdListItemBinding) {
        // Any earlier AdView is destroyed and the container emptied before a new ad is chosen. A
        // platform ad takes priority, then an AdMob banner, and with neither the separator is
        // hidden.
        handleOnDestroyDetailsBannerAds(containerLayout, greySeparator)
        Log.d("PlatformBannerDetails", "ad -> ${ads.second}")

        ads.second?.also { platformAd ->
            Log.d("PlatformBannerDetails", "1")
            handleOnDestroyDetailsBannerAds(containerLayout, greySeparator)
            loadPlatformBannerAd(platformBannerAdContainerLayout, greySeparator, platformAd)
        } ?: run {
            Log.d("PlatformBannerDetails", "2")
            ads.first?.also { admobAd ->
                Log.d("PlatformBannerDetails", "2.1")
                // The AdView is created with the application context. Keeping it in bannerAd lets
                // onResume, onPause and the destroy helper reach it.
                val adView = AdView(App.applicationContext())
                bannerAd = adView
                adView.adUnitId = admobAd.adId
                // The unit id and size are set before loadAd because a banner cannot load without
                // them.
                adView.adSize = AdSize.BANNER
                adView.setBackgroundColor(App.Companion.Defaults.Colors.white)

                containerLayout.addView(adView)
                greySeparator.visibility = View.VISIBLE

                // In this branch ads.second is always null. A failed load therefore reaches
                // loadPlatformBannerAd's null path, which hides the platform card and the
                // separator.
                adView.adListener = detailsBannerAdListener(greySeparator, platformBannerAdContainerLayout, ads)
                adView.loadAd(AdRequest.Builder().build())

                greySeparator.visibility = View.VISIBLE

            } ?: run {
                Log.d("PlatformBannerDetails", "2.2")
                greySeparator.visibility = View.GONE
            }
        }
    }

    protected fun handleOnDestroyDetailsBannerAds(containerLayout: FrameLayout, greySeparator: View) {
        // The listener is cleared before destroy so the old AdView can no longer call back into
        // this screen. Every step is safe when no banner exists.
        bannerAd?.adListener = null
        bannerAd?.destroy()
        bannerAd = null
        containerLayout.removeAllViews()
        greySeparator.visibility = View.GONE
    }

    /**
     * Collects the minimum supported version that HelperViewModel reads on every resume; a value
     * above this build's version code opens the update screen, as the splash screen does.
     */
    private suspend fun observeWhileStarted() {
        viewModel.state.collect { minSupportedVersionCode ->
            if (minSupportedVersionCode > BuildConfig.VERSION_CODE) {
                val intent = Intent(this, AppUpdateActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Keeps currentFragment on the fragment that was resumed last and drops it when that
     * fragment is destroyed.
     */
    private fun fragmentLifecycleCallbacks() = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            // Every resumed fragment overwrites the field, so it holds whichever fragment resumed
            // most recently.
            currentFragment = f
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            // The identity check clears the field only when the fragment being destroyed is the
            // one it holds. A different fragment's destruction leaves it unchanged.
            if (currentFragment === f) currentFragment = null
        }
    }

    private fun createSecurePrefs(): SecurePreferences = SecurePreferences.getInstance()

    private fun createPicassoLoader(): PicassoLoader = PicassoLoader.getInstance().apply {
        // The transparent color resource is used for both default drawables, so no visible
        // placeholder is drawn.
        setDefaultDrawables(android.R.color.transparent, android.R.color.transparent)
    }

    /**
     * Fills the platform banner card with the loaded image; a failed load hides the card and its
     * separator.
     */
    private fun platformBannerAdTarget(container: PlatformBannerAdListItemBinding, greySeparator: View) = object : Target {
        // A successful load shows the card again, even if an earlier step had hidden it.
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            container.ivImage.setImageBitmap(bitmap)
            container.root.visibility = View.VISIBLE
            greySeparator.visibility = container.root.visibility
        }

        // Both the card and the separator are hidden together.
        override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
            container.root.visibility = View.GONE
            greySeparator.visibility = container.root.visibility
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    /**
     * An AdMob banner that fails to load falls back on the platform ad of the same pair; with
     * none, the card and the separator are hidden.
     */
    private fun detailsBannerAdListener(greySeparator: View, platformBannerAdContainerLayout: PlatformBannerAdListItemBinding, ads: Pair<AdMobBannerAdItem?, PlatformBannerAd?>) = object : AdListener() {
        override fun onAdLoaded() {
            greySeparator.visibility = View.VISIBLE
        }

        // This uses the AdListener callback that receives an integer error code.
        override fun onAdFailedToLoad(errorCode: Int) {
            loadPlatformBannerAd(platformBannerAdContainerLayout, greySeparator, ads.second)
        }
    }
}
