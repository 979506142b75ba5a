/*
 * Sets up the process when it starts and serves as a global place for app state, resources and
 * logging for the rest of the program. onCreate starts the SDKs, the remote configuration fetch,
 * the one-time install-referrer lookup and background startup work on appScope. While the app
 * runs, the activity callbacks and the process lifecycle observer keep
 * topActivityClass/topActivityName and the visibility flag up to date. Other code reads these
 * through the companion, and most companion accessors go through instance, which the constructor
 * sets. Every logEvent call hands its message to Flog on appScope, and onTerminate cancels that
 * scope.
 */
package pl.pritalia

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.work.Configuration
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.FacebookSdk
import com.norvilin.eagle.util.SecurePreferences.SecurePreferences
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.toaster.Toaster
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.HiltAndroidApp
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.SettingsItem
import pl.pritalia.di.config.CompoundAppInitializer
import pl.pritalia.util.AFEventLogger
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.Benchmark
import pl.pritalia.util.Base.SemanticVersioning
import pl.pritalia.util.FileOrganizer
import pl.pritalia.util.PermissionHelper
import pl.pritalia.util.Picasso.PicassoLoader
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.SecretKeyProviderEncoder
import pl.pritalia.util.analytics.Analytics
import pl.przelewy24.p24lib.settings.SdkConfig

/**
 * Hilt generates Hilt_App as the superclass and performs field injection from its onCreate. The
 * class also registers itself for activity callbacks, process lifecycle events, security provider
 * install results and the WorkManager configuration.
 */
@HiltAndroidApp
class App() :
    Hilt_App(),
    Application.ActivityLifecycleCallbacks,
    Configuration.Provider,
    ProviderInstaller.ProviderInstallListener,
    LifecycleObserver {

    /**
     * Hilt fills this in during super.onCreate(), so it must not be read before that call returns.
     */
    @Inject
    lateinit var appInitializer: CompoundAppInitializer
    /**
     * Holds all background work started here: the Flog setup, the startup benchmark/folder job and
     * every logEvent call. It runs on the multi-threaded Default dispatcher, so launched blocks
     * can run in any order, and it is cancelled in onTerminate.
     */
    private val appScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Default)
    }

    /**
     * Publishes the instance as soon as it is constructed, so companion helpers such as
     * applicationContext() work from attachBaseContext onwards.
     */
    init {
        instance = this
    }

    /**
     * Called by ProcessLifecycleOwner once the first activity of the process is started, after
     * onCreate registers this observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        applicationVisible = true
        // app moved to foreground
        Log.d(TAG, "foreground")
    }

    /**
     * The counterpart of onMoveToForeground, called once no activity of the process is started any
     * more; ProcessLifecycleOwner sends it with a short delay.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        applicationVisible = false
        // app moved to background
        Log.d(TAG, "background")
    }

    companion object {
        const val BETA = true
        const val TAG = "PritaliaApp"
        @JvmField
        var instance: App? = null
        @JvmField
        var appSettingsList: List<SettingsItem> = emptyList()

        /**
         * Can return null before the Application is constructed, unlike applicationContext(),
         * which uses !! and throws in that case.
         */
        fun getInstance(): App? = instance
        fun getAppSettingsList(): List<SettingsItem> = appSettingsList
        fun setAppSettingsList(settingsList: List<SettingsItem>) {
            appSettingsList = settingsList
        }
        /**
         * Written by the process lifecycle callbacks and the deprecated
         * activityResumed/activityPaused; read through isApplicationVisible().
         */
        private var applicationVisible: Boolean = false
        private var fetchStartupInformationJob: Job? = null

        private var sAppInForeground = false
        /**
         * Throws a NullPointerException if called before App is constructed; every lazy Defaults
         * value depends on this.
         */
        fun applicationContext(): Context = instance!!.applicationContext
        fun context(): Context = applicationContext()
        val systemAnimationTimeShort: Long
            get() {
                // Reads the platform short animation duration in milliseconds and falls back to
                // 500 while no instance exists. The medium and long getters below work the same
                // way.
                val shortAnimTime: Long = instance?.getResources()?.getInteger(android.R.integer.config_shortAnimTime)?.toLong() ?: 500
                return shortAnimTime
            }
        val systemAnimationTimeMedium: Long
            get() {
                val mediumAnimTime: Long = instance?.getResources()?.getInteger(android.R.integer.config_mediumAnimTime)?.toLong() ?: 500
                return mediumAnimTime
            }
        val systemAnimationTimeLOng: Long
            get() {
                val longAnimTime: Long = instance?.getResources()?.getInteger(android.R.integer.config_longAnimTime)?.toLong() ?: 500
                return longAnimTime
            }
        /**
         * Built once on first access and shared afterwards; a Locale with only the "pl" language
         * and no country.
         */
        val polishLocale: Locale by lazy {
            Locale("pl")
        }
        val isDeveloper: Boolean by lazy {
            BuildConfig.DEBUG
        }

        var topActivityClass: Class<Activity>? = null
        var topActivityName: String? = null

        @Synchronized
        fun isApplicationVisible(): Boolean {
            return applicationVisible
        }

        /**
         * Built once from BuildConfig fields; the ABI is the first, preferred entry of
         * Build.SUPPORTED_ABIS, and the build label is "b" followed by the version code, for
         * example "b42".
         */
        val semVer: SemanticVersioning by lazy {
            SemanticVersioning(
                true,
                BuildConfig.DEVELOPER,
                BuildConfig.VERSION_MAJOR,
                BuildConfig.VERSION_MINOR,
                BuildConfig.VERSION_PATCH,
                BuildConfig.BUILD_TYPE,
                null,
                "b${BuildConfig.VERSION_CODE}",
                Build.SUPPORTED_ABIS[0]
            )
        }
        /**
         * Every lazy preference flag below and the startup code in onCreate read and write through
         * this single SecurePreferences instance.
         */
        val securePrefs: SecurePreferences by lazy {
            SecurePreferences.getInstance()
        }

        private val firstStartSetup: Boolean by lazy {
            securePrefs.getBoolean(SecurePreferences.SECURE_PREFERENCE_ALIAS_FIRST_START_SETUP, true)
        }

        private val isLoggedIn: Boolean by lazy {
            securePrefs.contains(SecurePreferences.SECURE_PREFERENCE_ALIAS_PREFERENCES_AUTHENTICATION_API_TOKEN) && !TextUtils.isEmpty(securePrefs.getString(SecurePreferences.SECURE_PREFERENCE_ALIAS_PREFERENCES_AUTHENTICATION_API_TOKEN))
        }

        private val showcaseShown: Boolean by lazy {
            securePrefs.getBoolean(Preferences.PREFERENCES_SHOWCASE, false)
        }

        /**
         * Applied only in developer builds (see firebaseRemoteConfig); other builds keep the
         * Remote Config default interval.
         */
        val firebaseRemoteConfigMinimumFetchIntervalInSeconds: Long by lazy {
            FIREBASE_REMOTE_CONFIG_FETCH_INTERVAL_SECONDS
        }

        /**
         * The first access, in onCreate, happens after FirebaseApp.initializeApp, which
         * getInstance needs. In developer builds the shorter fetch interval is set asynchronously
         * on the same instance before it is returned.
         */
        private val firebaseRemoteConfig: FirebaseRemoteConfig by lazy {
            FirebaseRemoteConfig.getInstance().apply {
                if (App.isDeveloper) {
                    val firebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(firebaseRemoteConfigMinimumFetchIntervalInSeconds)
                        .build()
                    setConfigSettingsAsync(firebaseRemoteConfigSettings)
                }
            }
        }

        /**
         * Evaluated once per process. Any APK version other than -1 counts as available, and this
         * gates the install-referrer lookup in onCreate.
         */
        private val googlePlayServicesAvailable: Boolean by lazy {
            GoogleApiAvailability.getInstance().let {
                val googlePlayServicesAvailabilityStatus = it.getApkVersion(applicationContext())
                return@let googlePlayServicesAvailabilityStatus != -1
            }
        }

        /**
         * Built lazily, so no client exists unless onCreate starts the referrer lookup or
         * onTerminate ends a connection; in onTerminate this first access can create a client only
         * to close it.
         */
        private val googlePlayInstallReferrerClient: InstallReferrerClient by lazy {
            InstallReferrerClient.newBuilder(applicationContext()).build()
        }
        /**
         * @see [sAppInForeground]
         */
        @Deprecated("Please use 'isVisible'", level = DeprecationLevel.WARNING)
        fun activityResumed() {
            applicationVisible = true
        }

        /**
         * @see [sAppInForeground]
         */
        @Deprecated("Please use 'isVisible'", level = DeprecationLevel.WARNING)
        fun activityPaused() {
            applicationVisible = false
        }

        /**
         * Reflects the last ON_START/ON_STOP or deprecated call, so it is false until the first
         * activity starts.
         */
        fun isVisible(): Boolean {
            return isApplicationVisible()
        }

        fun isBackground(): Boolean {
            return !isVisible()
        }

        object Defaults {

            object Animation {
                // How long a snackbar stays before the screen goes on: three seconds.
                val duration_snackbar: Long by lazy { pl.pritalia.activity.base.BaseViewModelSnackBarDelayMillis() }
            }

            /**
             * Each colour is resolved once from App.context() on first read and cached for the
             * rest of the process, so later configuration or night-mode changes do not update
             * these values.
             */
            object Colors {
                val transparent: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Transparent)
                }
                val accent: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Accent)
                }
                val accentBlue: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Accent_Blue)
                }
                val accentRipple: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Accent_Ripple)
                }
                val primary: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Primary)
                }
                val primaryDark: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Primary_Dark)
                }
                val primaryHighlight: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Primary_Highlight)
                }
                val grey: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Grey)
                }
                val white: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_White)
                }
                val darkerGrey: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Darker_Grey)
                }
                val textColorBlue: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Text_Color_Blue)
                }
                val colorClickableSpan: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Color_Clickable_Span)
                }
                val colorAccent: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Color_Accent)
                }
                val colorAccentRipple: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Color_Accent_Ripple)
                }
                val textColor: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Text_Color)
                }
                val colorPrimaryHighlight: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Color_Primary_Highlight)
                }
                val colorRedMaterial: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Color_Red_Material)
                }
                val colorGreyBlack: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Color_Grey_Black)
                }
                val blue: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Blue)
                }
                val colorTransparent: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Color_Transparent)
                }
                val text: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Text)
                }
                val red: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Red)
                }
                val chosenProductGreen: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Chosen_Product_Green)
                }
                val textGrey: Int by lazy {
                    ContextCompat.getColor(App.context(), R.color.keikoApp_Default_Color_Text_Grey)
                }
                /**
                 * An alias that reuses colorTransparent instead of reading the resource again.
                 */
                val swipeRefreshProgressBackgroundIndicatorColor: Int by lazy {
                    colorTransparent
                }
                /**
                 * Red first, then primary; the order is the order in which a swipe-refresh
                 * indicator would cycle the colours.
                 */
                val swipeRefreshColorArgs: IntArray by lazy {
                    intArrayOf(
                        red,
                        primary
                    )
                }
            }

            /**
             * The !! makes the first read throw if the drawable resource cannot be loaded. The
             * cached Drawable instances are shared by every caller, so changes such as tinting on
             * one of them show up everywhere it is used.
             */
            object Drawables {
                val avatarPlaceholder: Drawable by lazy {
                    ContextCompat.getDrawable(App.context(), R.drawable.ic_profile)!!
                }
                val userAvatar: Drawable by lazy {
                    ContextCompat.getDrawable(App.context(), R.drawable.ic_account_circle_24)!!
                }
                val userAvatarTintList: ColorStateList by lazy {
                    ColorStateList.valueOf(ContextCompat.getColor(App.context(), R.color.colorPrimary_50))
                }
                val productOfferCategoryTintList: ColorStateList by lazy {
                    ColorStateList.valueOf(ContextCompat.getColor(App.context(), R.color.otherColorGrey))
                }
            }
        }
    }

    /**
     * The companion's Defaults under the name App.Defaults, which Kotlin does not give a companion's
     * nested objects.
     */
    object Defaults {
        val Colors = Companion.Defaults.Colors
        val Drawables = Companion.Defaults.Drawables
        val Animation = Companion.Defaults.Animation
    }

    /**
     * MultiDex must be installed here, before onCreate, so classes in secondary dex files can be
     * loaded during startup.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * The order matters: super.onCreate() performs Hilt injection before appInitializer is used,
     * and FirebaseApp is initialized before the lazy firebaseRemoteConfig is first touched.
     */
    override fun onCreate() {
        super.onCreate()

        // Runs the injected compound initializer first, ahead of the SDK setup below.
        appInitializer.initialize(this)

        PicassoLoader.getInstance().setLogging(false)
        PicassoLoader.getInstance().showIndicators(false)
        // Ads initialize asynchronously; the listener then applies a default RequestConfiguration
        // and logs completion through Flog.
        MobileAds.initialize(this, object : OnInitializationCompleteListener {
            override fun onInitializationComplete(status: InitializationStatus) {
                val requestConfiguration: RequestConfiguration = RequestConfiguration.Builder().build()
                MobileAds.setRequestConfiguration(
                    requestConfiguration
                )
                logEvent(
                    EventType.MOBILE_ADS,
                    javaClass,
                    "$TAG [$TAG] [onInitializationComplete] mobile ads init completed"
                )
            }
        })
        // Configures the Przelewy24 payment SDK globally, turning off both certificate pinning and
        // split payments.
        SdkConfig.setCertificatePinningEnabled(false)
        SdkConfig.setSplitPaymentEnabled(false)

        // From Android P on, WebView cannot share its data directory between processes. Any
        // process other than the main one, whose name equals the package name, therefore gets its
        // own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = Application.getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // Facebook SDK flags are set before auto-init is enabled on the last of these calls.
        FacebookSdk.setIsDebugEnabled(false)
        FacebookSdk.setLimitEventAndDataUsage(this, true)
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.clearLoggingBehaviors()
        FacebookSdk.setAutoInitEnabled(true)
        // Starts onMoveToForeground/onMoveToBackground delivery; until this runs
        // applicationVisible stays false.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        this.registerActivityLifecycleCallbacks(this)
        // Updates the security provider in the background; the result arrives in
        // onProviderInstalled or onProviderInstallFailed.
        ProviderInstaller.installIfNeededAsync(this, this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Flog setup reads its identity values from secure preferences off the main thread. Log
        // calls launched earlier on the multi-threaded scope may run before or after the Flog
        // constructor call.
        appScope.launch {
            Flog.setPushToken(securePrefs.getString("alias_fcm_token"))
            Flog.setUsername(securePrefs.getString("alias_user_profile_email"))
            // Hands Flog the application context, the shared database and a key from
            // SecretKeyProvider, then enables crash and general log uploads and schedules uploads
            // with the value 12.
            Flog(applicationContext, DBAdapter.database, SecretKeyProvider.getExternalLogPackageKey())
            Flog.uploadCrashLogs(true)
            Flog.uploadLogs(true)
            Flog.scheduleLogUploads(12)
        }
        FirebaseApp.initializeApp(this)
        // On a successful fetch the mobile token field from Remote Config is passed through
        // SecretKeyProviderEncoder and stored in secure preferences under alias_mobile_token. A
        // failed task stores nothing, and any value already stored stays in place.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                securePrefs.insertString(
                        true,
                        "alias_mobile_token",
                        SecretKeyProviderEncoder.encode(firebaseRemoteConfig.getString(SecretKeyProvider.API.Fields.mobileToken()))
                )
            }
        }
        firebaseRemoteConfig.fetchAndActivate().addOnCanceledListener {
        }
        // Failures are only written to logcat; startup goes on with whatever configuration is
        // already active.
        firebaseRemoteConfig.fetchAndActivate().addOnFailureListener {
            Log.d(TAG, "[firebaseRemoteConfig] exception -> $it")
        }
        logEvent(EventType.APPLICATION_ON_CREATE, javaClass, "[onCreate] ")
        // Starts the benchmark and folder job without waiting for it; onCreate returns while it
        // runs on appScope.
        handleBaseBenchmarkAndDefaultFoldersState()
        Analytics.logAppOpenEvent()
        // The referrer lookup runs only when Play services are present and no earlier launch has
        // recorded a successful lookup.
        if (googlePlayServicesAvailable && !SecurePreferences.getInstance().getBoolean(
                "alias_google_play_install_referrer_setup_finished",
                false
            )
        ) {
            // The callback arrives asynchronously. After handling any response code it tries to
            // end the connection, so the client is never left open.
            googlePlayInstallReferrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    val referrerDetails: ReferrerDetails
                    when (responseCode) {
                        // Only the OK response stores data. Other codes leave the finished flag
                        // unset, so the lookup is tried again on the next start.
                        InstallReferrerResponse.OK -> {
                            try {
                                referrerDetails = googlePlayInstallReferrerClient.installReferrer
                                // The stored value joins this key and the raw referrer with one
                                // space, for example "referral_kód utm_source=x".
                                val referralKey: String = "referral_kód"
                                val referralCode: String = referrerDetails.installReferrer
                                val value: String = "$referralKey $referralCode"
                                securePrefs.insertString(
                                    false,
                                    "alias_google_play_install_referrer_referral_code",
                                    value
                                )
                                Log.i(TAG, value)
                                // Written only after the referral code was stored, so an exception
                                // while reading the referrer leaves the flag false and the lookup
                                // is retried on the next start.
                                securePrefs.insertBoolean(
                                    true,
                                    "alias_google_play_install_referrer_setup_finished",
                                    true
                                )
                            } catch (exception: Exception) {
                                if (BuildConfig.DEBUG) {
                                    exception.printStackTrace()
                                }
                            }
                        }
                        // FEATURE_NOT_SUPPORTED, SERVICE_UNAVAILABLE and any other code are
                        // ignored here, apart from ending the connection below.
                        InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        }
                        InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        }
                        else -> {
                        }
                    }
                    // endConnection can throw if the client is already disconnected; the error is
                    // swallowed, and the stack trace is printed only in debug builds.
                    try {
                        googlePlayInstallReferrerClient.endConnection()
                    } catch (exception: Exception) {
                        if (BuildConfig.DEBUG) {
                            exception.printStackTrace()
                        }
                    }
                }
                // A disconnect is ignored; no reconnect is attempted, and the lookup waits for the
                // next app start.
                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        }
        // Starts the AF event logger with both options true; onLowMemory, onTrimMemory and
        // onTerminate stop it.
        AFEventLogger.start(
            true,
            true
        )
    }

    /**
     * Logs the event, then stops AFEventLogger before passing the callback on to the framework.
     */
    override fun onLowMemory() {
        logEvent(EventType.APPLICATION_ON_LOW_MEMORY, javaClass, "[onLowMemory] ")
        AFEventLogger.stop()
        super.onLowMemory()
    }

    /**
     * Every trim level, including the mild ones, stops AFEventLogger, and the level number is
     * recorded in the log message.
     */
    override fun onTrimMemory(level: Int) {
        logEvent(EventType.APPLICATION_ON_TRIM_MEMORY, javaClass, "[onTrimMemory] level -> $level")
        AFEventLogger.stop()
        super.onTrimMemory(level)
    }

    /**
     * Returns the launched Job, although onCreate does not keep it, so nothing waits for or
     * cancels this work apart from appScope cancellation.
     */
    private fun handleBaseBenchmarkAndDefaultFoldersState(): Job {
        return appScope.launch {
            // Benchmarks the device on each start and stores whether it counts as high performance
            // for other code to read from secure preferences.
            val benchmarkConsideredHighPerformance: Boolean =
                Benchmark.isConsideredHighPerformance(App.applicationContext())
            securePrefs.insertBoolean(
                false,
                "alias_device_specs_cpu_considered_high_performance",
                benchmarkConsideredHighPerformance
            )
            // Sets alias_first_start_setup to true on every launch, whatever value it held before.
            securePrefs.insertBoolean(
                false,
                "alias_first_start_setup",
                true
            )
            // Folder work needs both storage permissions; if either is missing the block skips the
            // folder work.
            val permissionList: MutableList<String> = mutableListOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            val hasNeededPermissions: Boolean =
                PermissionHelper(applicationContext).hasNeededPermissions(permissionList)
            // When permissions are granted, the default folders are created if needed and their
            // contents are then cleared, so each start begins with empty folders.
            if (hasNeededPermissions) {
                val fileOrganizer: FileOrganizer =
                    FileOrganizer(applicationContext)
                val createdDefaultFolders: Boolean =
                    fileOrganizer.createDefaultFoldersIfNecessary()
                logEvent(
                    EventType.FILE,
                    javaClass,
                    "Default folders created -> $createdDefaultFolders"
                )
                fileOrganizer.clearAllFolderContents()
            }
        }
    }

    /**
     * Android only calls onTerminate in emulated process environments, never on real devices, so
     * this cleanup is not a dependable shutdown hook.
     */
    override fun onTerminate() {
        logEvent(EventType.APPLICATION_ON_TERMINATE, javaClass, "[onTerminate] ")
        try {
            // Cancels the stored startup job if one was set; any exception from the cancel is
            // ignored.
            fetchStartupInformationJob?.cancel("onTerminate")
            fetchStartupInformationJob = null
        } catch (ignore: Exception) {
        }
        // Because the class is cleared first, topActivityName also becomes null on the next line.
        topActivityClass = null
        topActivityName = topActivityClass?.simpleName
        try {
            // Ends any install-referrer connection; an exception from a client that is already
            // closed is ignored.
            googlePlayInstallReferrerClient.endConnection()
        } catch (ignore: Exception) {
        }
        AFEventLogger.stop()
        // Cancels appScope last, after the cleanup steps above; logEvent calls made afterwards
        // launch nothing because the scope is cancelled.
        appScope.cancel("clear")
        super.onTerminate()
    }

    /**
     * Only logs the result; no other state depends on whether the security provider was updated.
     */
    override fun onProviderInstalled() {
        logEvent(EventType.PROVIDER_INSTALL, App::class.java, "[onProviderInstalled] installed!")
    }

    /**
     * The recovery intent is only written into the log message and is never started, so a failure
     * is reported but not resolved here.
     */
    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        logEvent(EventType.PROVIDER_INSTALL, App::class.java, "[onProviderInstallFailed] failed -> $errorCode /  recoveryIntent -> $recoveryIntent")
    }

    /**
     * Read by WorkManager when it initializes on demand through Configuration.Provider; only
     * messages at INFO level or higher are logged.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .build()

    /**
     * Pause, stop, destroy and save-state callbacks only log; none of them clears
     * topActivityClass, so it keeps naming the last created, started or resumed activity.
     */
    override fun onActivityPaused(activity: Activity) {
        logEvent(EventType.ACTIVITY_PAUSE, activity.javaClass, activity.localClassName)
    }
    override fun onActivityStarted(activity: Activity) {
        logEvent(EventType.ACTIVITY_START, activity.javaClass, activity.localClassName)
        // Only AppCompatActivity instances are lifecycle owners that Toaster can observe; other
        // activities are skipped.
        if (activity is AppCompatActivity) {
            Toaster.addLifecycleObserver(activity as LifecycleOwner)
        }
        // Created, started and resumed all overwrite the top-activity fields, so the most recent
        // of these three events decides their value.
        topActivityName = activity.javaClass.simpleName
        topActivityClass = activity.javaClass as Class<Activity>
    }

    override fun onActivityDestroyed(activity: Activity) {
        logEvent(EventType.ACTIVITY_DESTROY, activity.javaClass, activity.localClassName)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        logEvent(EventType.ACTIVITY_SAVE_INSTANCE_STATE, activity.javaClass, activity.localClassName)
    }

    override fun onActivityStopped(activity: Activity) {
        logEvent(EventType.ACTIVITY_STOP, activity.javaClass, activity.localClassName)
    }

    /**
     * Records the activity as top as soon as it is created, before it becomes visible.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logEvent(EventType.ACTIVITY_CREATE, activity.javaClass, activity.localClassName)
        topActivityName = activity.javaClass.simpleName
        topActivityClass = activity.javaClass as Class<Activity>
    }

    /**
     * Runs after onActivityStarted for the same activity and writes the same class and name again.
     */
    override fun onActivityResumed(activity: Activity) {
        logEvent(EventType.ACTIVITY_RESUME, activity.javaClass, activity.localClassName)
        topActivityName = activity.javaClass.simpleName
        topActivityClass = activity.javaClass as Class<Activity>
    }
    /**
     * Messages that Base.isNull rejects are dropped without launching anything. Otherwise Flog.adv
     * runs later on appScope, so the caller never blocks, and two calls may reach Flog in either
     * order.
     */
    fun logEvent(logCat: Boolean, eventType: EventType, clazz: Class<out Any>, message: String?) {
        if (Base.isNull(message)) return
        appScope.launch {
            Flog.adv(logCat, eventType, clazz, message)
        }
    }
    /**
     * The short form, used by all logging in this class, passes false for logCat.
     */
    fun logEvent(eventType: EventType, clazz: Class<out Any>, message: String?) {
        logEvent(false, eventType, clazz, message)
    }
}
