/*
 * Writes logcat output and stores encrypted log and crash records for an Android app. The
 * constructor must run before the static methods, because they read the context, database adapter
 * and keys it sets up. The constructor loads or creates four stored encryption strings, records
 * app and device details in encoded form, opens LogDBAdapter, builds the log folders and installs
 * itself as the default uncaught exception handler. adv and showLog handle ordinary calls, saveLog
 * and saveCrashLog build the stored records, and upload and async paths pass the keys to services
 * through Intent extras.
 */
package com.norvilin.library.flog;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.norvilin.library.flog.constants.EventType;
import com.norvilin.library.flog.constants.LogDirectory;
import com.norvilin.library.flog.constants.LogLevel;
import com.norvilin.library.flog.constants.LogMode;
import com.norvilin.library.flog.constants.LogType;
import com.norvilin.library.flog.constants.RemoteCommand;
import com.norvilin.library.flog.service.CrashLogsJobIntentService;
import com.norvilin.library.flog.service.SaveLogsJobIntentService;
import com.norvilin.library.flog.util.APIRequestHandler;
import com.norvilin.library.flog.util.ClientApplicationInformation;
import com.norvilin.library.flog.util.CollectionUtil;
import com.norvilin.library.flog.util.HashCoder;
import com.norvilin.library.flog.util.RamMemory;
import com.norvilin.library.flog.util.RandomGenerator;
import com.norvilin.library.flog.util.SDKVersion;
import com.norvilin.library.flog.util.SecretProvider;
import com.norvilin.library.flog.util.TextUtil;
import com.norvilin.library.flog.util.ThreadUtil;
import com.norvilin.library.flog.util.TimeZoneUtil;
import com.norvilin.library.flog.util.WorkManagerHelper;
import com.norvilin.library.flog.util.data.LogDBAdapter;
import com.norvilin.library.flog.util.data.SecureSharedPreferences.SecurePreferences;
import com.norvilin.library.flog.util.data.model.CrashLogItem;
import com.norvilin.library.flog.util.data.model.LogItem;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class Flog implements Thread.UncaughtExceptionHandler {

    /**
     * Priority codes that showLog compares with its first argument to pick the logcat call; the
     * numbers are only compared, never passed to Log.
     */
    private static final int VERBOSE = 0;
    private static final int DEBUG = 1;
    private static final int INFO = 2;
    private static final int ERROR = 3;
    private static final int WARN = 4;
    private static final int WTF = 5;

    /**
     * Context kept from the constructor; RAM, locale, intents and scheduling all read it.
     */
    private static Context mApplicationContext;

    private static String mAuthToken;
    private static String mUsername;
    private static String mFolderPath;

    /**
     * Hash created once for each constructor run, so every log and crash record written while that
     * instance lives shares one session value.
     */
    private static String mLogSessionToken;
    private static String mPushToken;


    /**
     * Encrypted preference store that keeps the four encryption strings, so records written in
     * earlier runs stay readable with the same keys.
     */
    private static SecurePreferences mPrefs;
    private static LogDBAdapter mDb;

    /**
     * Defaults until setLogLevel changes them; both are written in encoded form into every log and
     * crash record.
     */
    private static LogLevel mLogLevel = LogLevel.ECO;
    private static LogMode mLogMode = LogMode.OPTIMIZED;
    private static boolean mProduction = false;
    /**
     * Handler that was installed before this one; uncaughtException passes each crash on to it
     * after saving the record.
     */
    private static Thread.UncaughtExceptionHandler mDefaultExceptionHandler;

    // app and device specs
    private static String mAppVersionName;
    private static int mAppVersionCode;
    private static String mPackageName;
    private static String mAppName;
    private static String mSpecsDevice;
    private static String mSpecsBrand;
    private static String mSpecsManufacturer;
    private static String mSpecsModel;
    private static String mSpecsDisplay;
    private static String mSpecsBoard;
    private static String mSpecsFingerprint;
    private static String mSpecsRadio;
    private static String mSpecsSecurityPatch;
    private static String mSpecsBootloader;
    private static String mSpecsCodename;
    private static int mSpecsApiLevel;
    private static String mSpecsSDKName;

    /**
     * Key and IV strings read from preferences in the constructor. The file-name pair encrypts
     * class, method and file names and the username; the contents pair encrypts log text and stack
     * traces.
     */
    private static String mFileNameKeyPassHash;
    private static String mFileContentsKeyPassHash;
    private static String mFileNameIV;
    private static String mFileContentsIV;


    /**
     * The credential is kept as given. The context becomes shared static state, so a second
     * construction replaces every static field and the session token.
     */
    public Flog(Context context, SQLiteDatabase database, String authCredentials) {
        mAuthToken = authCredentials;
        mApplicationContext = context;
        mPrefs = new SecurePreferences(context);

        // Each read falls back to a new random string (32 chars for keys, 16 for IVs), but that
        // string only lasts if the key is still absent. The checks below save it in that case. On
        // a first run all four values are created and stored; on later runs the stored ones are
        // returned and the new random defaults are thrown away.
        mFileNameKeyPassHash = mPrefs.getString("alias_logs_hashed_encryption_file_name_key_password", RandomGenerator.randomString(32, true));
        mFileNameIV = mPrefs.getString("alias_logs_hashed_encryption_file_name_iv_parameter", RandomGenerator.randomString(16, true));
        mFileContentsKeyPassHash = mPrefs.getString("alias_logs_hashed_encryption_file_contents_password_key", RandomGenerator.randomString(32, true));
        mFileContentsIV = mPrefs.getString("alias_logs_hashed_encryption_file_contents_iv_parameter", RandomGenerator.randomString(16, true));

        // Reading again with a null default shows whether the key was really stored, because the
        // read above never returns null when a default is given.
        if (TextUtil.isNull(mPrefs.getString("alias_logs_hashed_encryption_file_name_key_password", null)))
            mPrefs.insertString(true, "alias_logs_hashed_encryption_file_name_key_password", mFileNameKeyPassHash);

        if (TextUtil.isNull(mPrefs.getString("alias_logs_hashed_encryption_file_name_iv_parameter", null)))
            mPrefs.insertString(true, "alias_logs_hashed_encryption_file_name_iv_parameter", mFileNameIV);

        if (TextUtil.isNull(mPrefs.getString("alias_logs_hashed_encryption_file_contents_password_key", null)))
            mPrefs.insertString(true, "alias_logs_hashed_encryption_file_contents_password_key", mFileContentsKeyPassHash);

        if (TextUtil.isNull(mPrefs.getString("alias_logs_hashed_encryption_file_contents_iv_parameter", null)))
            mPrefs.insertString(true, "alias_logs_hashed_encryption_file_contents_iv_parameter", mFileContentsIV);


        // App and device details are encoded once here with hideOther and copied as-is into every
        // record, so the records never hold the plain values.
        mAppVersionName = SecretProvider.hideOther(ClientApplicationInformation.getVersionName(mApplicationContext));
        mAppVersionCode = ClientApplicationInformation.getVersioCode(mApplicationContext);
        mPackageName = SecretProvider.hideOther(ClientApplicationInformation.getPackageName(mApplicationContext));
        mAppName = SecretProvider.hideOther(ClientApplicationInformation.getAppName(mApplicationContext));

        mSpecsDevice = SecretProvider.hideOther(android.os.Build.DEVICE);
        mSpecsBrand = SecretProvider.hideOther(android.os.Build.BRAND);
        mSpecsManufacturer = SecretProvider.hideOther(android.os.Build.MANUFACTURER);
        mSpecsModel = SecretProvider.hideOther(android.os.Build.MODEL);
        mSpecsDisplay = SecretProvider.hideOther(android.os.Build.DISPLAY);
        mSpecsBoard = SecretProvider.hideOther(android.os.Build.BOARD);
        mSpecsFingerprint = SecretProvider.hideOther(android.os.Build.FINGERPRINT);
        mSpecsRadio = SecretProvider.hideOther(android.os.Build.getRadioVersion());
        // Build.VERSION.SECURITY_PATCH exists only from API 23, so on older devices this field
        // stays null in every record.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            mSpecsSecurityPatch = SecretProvider.hideOther(Build.VERSION.SECURITY_PATCH);
        mSpecsBootloader = SecretProvider.hideOther(Build.BOOTLOADER);
        // The API level stored is the app's target SDK from ClientApplicationInformation, not the
        // device's SDK_INT; the SDK name is derived from that same number.
        mSpecsApiLevel = ClientApplicationInformation.getTargetSdkVersion(mApplicationContext);
        mSpecsSDKName = SecretProvider.hideOther(SDKVersion.getName(mSpecsApiLevel));
        mSpecsCodename = SecretProvider.hideOther(android.os.Build.VERSION.CODENAME);

        // A non-debuggable app build counts as production, and that flag is copied into each
        // record.
        mProduction = !ClientApplicationInformation.isDebug(mApplicationContext);

        // Defaults the log folder root to the app's private data directory; setLogLevel with a
        // folder path can replace it.
        mFolderPath = mApplicationContext.getApplicationInfo().dataDir;

        // Combines nanoTime with 100 random characters before hashing, so two constructor runs in
        // the same nanosecond still get different tokens.
        mLogSessionToken = HashCoder.md5(System.nanoTime() + "_" + RandomGenerator.randomString(100, true));

        // The adapter is initialised with the caller's database before getInstance, and outdated
        // embedded content is cleared once at start-up.
        LogDBAdapter.init(database);
        mDb = LogDBAdapter.getInstance();
        mDb.clearOutdatedEmbeddedContent(mApplicationContext);

        createFileAndFolderStructure();

        // The old handler is saved before this instance replaces it, so crashes can still reach
        // the platform's default behaviour.
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Schedules periodic uploads through WorkManagerHelper with the app identity and keys as data;
     * the production flag is always true on this path.
     */
    public static void scheduleLogUploads(int hours) {
        WorkManagerHelper.schedule(mApplicationContext, "l09$", hours, getWorkManagerDataIntent(true));
    }

    /**
     * Uses a 12-hour period by default.
     */
    public static void scheduleLogUploads() {
        scheduleLogUploads(12);
    }

    /**
     * The push token is stored encoded and copied encoded into records; getPushToken decodes it
     * with showOther.
     */
    public static void setPushToken(String pushToken) {
        mPushToken = SecretProvider.hideOther(pushToken);
    }

    public static String getPushToken() {
        return SecretProvider.showOther(mPushToken);
    }

    /**
     * The username is encrypted with the file-name key and IV, the same pair that getUsername uses
     * to decrypt it, so both need the constructor to have run first.
     */
    public static void setUsername(String username) {
        mUsername = SecretProvider.hideUsername(mFileNameKeyPassHash, mFileNameIV, username);
    }

    public static String getUsername() {
        return SecretProvider.showUsername(mFileNameKeyPassHash, mFileNameIV, mUsername);
    }

    public static String getAuthCredentials() {
        return mAuthToken;
    }

    /**
     * A null level is ignored and leaves the folder path unchanged. Otherwise the folder root is
     * replaced and the folder tree is created under it straight away.
     */
    public static void setLogLevel(LogLevel logLevel, String folderPath) {
        if (logLevel == null)
            return;

        mLogLevel = logLevel;
        mFolderPath = folderPath;

        createFileAndFolderStructure();
    }

    private static void setLogLevel(LogLevel logLevel) {
        if (logLevel == null)
            return;

        mLogLevel = logLevel;

        createFileAndFolderStructure();
    }

    public static LogLevel getLogLevel() {
        return mLogLevel;
    }

    /**
     * Builds a RemoteCommand from push data, runs it only when canExecute allows it, and returns
     * that same check so the caller knows whether the message was handled.
     */
    public static boolean willExecuteRemoteCommand(Map data) {
        RemoteCommand command = new RemoteCommand(data);
        Log.d("StacktraceLogSender", "remoteCommand canExecute -> " + command.canExecute());
        if (command.canExecute())
            command.executeCommand();
        return command.canExecute();
    }


    /**
     * Null or empty tokens are refused. Otherwise the stored credential is compared ignoring case,
     * so "ABC" matches "abc".
     */
    private static boolean isAuthorized(String authToken) {
        if (authToken == null || authToken.isEmpty())
            return false;

        return mAuthToken.equalsIgnoreCase(authToken);
    }

    /**
     * Passes printLog as false to the overload below.
     */
    @Deprecated
    public static void advASYNC(EventType eventType, Class className, String content) {
        advASYNC(false, eventType, className, content);
    }

    /**
     * A null class or event type drops the call. The class's simple name becomes the tag, and the
     * log goes to SaveLogsJobIntentService with production set to false.
     */
    @Deprecated
    public static void advASYNC(boolean printLog, EventType eventType, Class className, String content) {
        if (className == null || eventType == null)
            return;

        saveLogAsync(printLog, false, className.getSimpleName(), content, eventType);
    }

    /**
     * Stores the log first, then optionally prints it through a(), which picks error or verbose
     * from the text. A null class drops the call.
     */
    public static void adv(boolean printLog, EventType eventType, Class className, String content) {
        if (className == null)
            return;

        String simpleName = className.getSimpleName();

        advanced(simpleName, content, eventType);

        if (printLog)
            a(simpleName, content);
    }

    /**
     * Same as the Class overload but takes the tag as a string; a null or empty name drops the
     * call.
     */
    public static void adv(boolean printLog, EventType eventType, String className, String content) {
        if (className == null || className.isEmpty())
            return;

        advanced(className, content, eventType);

        if (printLog)
            a(className, content);
    }

    public static void adv(EventType eventType, Class className, String content, Map contentMap) {
        adv(false, eventType, className, content, contentMap);
    }

    /**
     * With a non-empty map, its contents are added to the text on a new line, so {"id"=7} with
     * "saved" gives "saved", a line separator, then the map contents. Both stored and printed text
     * include the map.
     */
    public static void adv(boolean printLog, EventType eventType, Class className, String content, Map contentMap) {
        if (className == null)
            return;

        String simpleName = className.getSimpleName();
        String contentHolder = content;

        if (contentMap != null && contentMap.size() != 0) {
            contentHolder += System.lineSeparator() + CollectionUtil.getMapContents(contentMap);

            advanced(simpleName, contentHolder, eventType);
        } else
            advanced(simpleName, contentHolder, eventType);

        if (printLog)
            a(simpleName, contentHolder);
    }

    /**
     * Goes through showLog at VERBOSE; bypassDebug lets the line print even when BuildConfig.DEBUG
     * is false.
     */
    public static void verbose(String tag, String message, boolean bypassDebug) {
        showLog(VERBOSE, tag, message, null, bypassDebug);
    }

    /**
     * Text with "Exception" in it goes through automatic, which prints at ERROR; any other text
     * prints at VERBOSE. Printing depends on BuildConfig.DEBUG.
     */
    public static void a(String tag, String message) {
        if (Flog.isOfTypeError(message))
            automatic(tag, message);
        else
            verbose(tag, message, false);
    }

    /**
     * Same routing as a(tag, message), with the caller's bypassDebug passed on to both branches.
     */
    public static void a(String tag, String message, boolean bypassDebug) {
        if (Flog.isOfTypeError(message))
            automatic(tag, message, bypassDebug);
        else
            verbose(tag, message, bypassDebug);
    }

    /**
     * Picks ERROR or VERBOSE from the same text check, without bypassing the debug flag.
     */
    public static void automatic(String tag, String message) {
        if (Flog.isOfTypeError(message))
            showLog(ERROR, tag, message, null, false);
        else
            showLog(VERBOSE, tag, message, null, false);
    }

    public static void automatic(String tag, String message, boolean bypassDebug) {
        if (Flog.isOfTypeError(message))
            showLog(ERROR, tag, message, null, bypassDebug);
        else
            showLog(VERBOSE, tag, message, null, bypassDebug);
    }

    /**
     * The check is case-sensitive: "NullPointerException at x" is true, "exception thrown" and
     * null are false.
     */
    public static boolean isOfTypeError(String message) {
        return message != null && message.length() > 0 && message.contains("Exception");
    }

    public static void v(String tag, String message) {
        verbose(tag, message, false);
    }

    public static void debug(String tag, String message) {
        showLog(DEBUG, tag, message, null, false);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void info(String tag, String message) {
        showLog(INFO, tag, message, null, false);
    }

    public static void i(String tag, String message) {
        info(tag, message);
    }

    public static void error(String tag, String message) {
        showLog(ERROR, tag, message, null, false);
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    public static void warn(String tag, String message) {
        showLog(WARN, tag, message, null, false);
    }

    public static void w(String tag, String message) {
        warn(tag, message);
    }

    public static void whatATerribleFailure(String tag, String message) {
        showLog(WTF, tag, message, null, false);
    }

    public static void wtf(String tag, String message) {
        whatATerribleFailure(tag, message);
    }

    /**
     * Nothing is printed unless bypassDebug is set or this package's BuildConfig.DEBUG is true.
     * The code is matched against each constant in turn, and a non-null throwable is passed on so
     * logcat shows its stack trace.
     */
    private static void showLog(int log, String tag, String message, Throwable throwable, boolean bypassDebug) {
        if (bypassDebug || BuildConfig.DEBUG) {
            if (log == VERBOSE) {
                if (throwable != null)
                    Log.v(tag, message, throwable);
                else
                    Log.v(tag, message);
            }
            if (log == DEBUG) {
                if (throwable != null)
                    Log.d(tag, message, throwable);
                else
                    Log.d(tag, message);
            }
            if (log == INFO) {
                if (throwable != null)
                    Log.i(tag, message, throwable);
                else
                    Log.i(tag, message);
            }
            if (log == ERROR) {
                if (throwable != null)
                    Log.e(tag, message, throwable);
                else
                    Log.e(tag, message);
            }
            if (log == WARN) {
                if (throwable != null)
                    Log.w(tag, message, throwable);
                else
                    Log.w(tag, message);
            }
            if (log == WTF) {
                if (throwable != null)
                    Log.wtf(tag, message, throwable);
                else
                    Log.wtf(tag, message);
            }
        }
    }

    /**
     * Exceptions from saveLog are caught and dropped, so a failed write never reaches the caller
     * and no record is stored.
     */
    private static void advanced(String className, String content, EventType eventType) {
        try {
            saveLog(className, content, eventType);
        } catch (Exception e) {
        }
    }

    /*
    @return returns true if log was saved, false otherwise
     */

    private static boolean catchCrash(Thread thread, Throwable throwable) {
        // Returns true once saveCrashLog ends without throwing, even if it returned early without
        // storing a record. An exception is printed and gives false.
        try {
            saveCrashLog(thread, throwable);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Case-sensitive substring test on the event type name; a name such as "activity_start"
     * passes, while "Activity" would not.
     */
    private static boolean eventTypeAllowsParanoidLogs(EventType eventType) {
        return eventType.getName().contains("activity") || eventType.getName().contains("service") || eventType.getName().contains("application") || eventType.getName().contains("fragment");
    }

    /**
     * toHours truncates: time1 = 0 and time2 = 9,000,000 ms (150 minutes) gives 2. If time2 is
     * earlier the result is negative.
     */
    private static int hoursDifference(long time1, long time2) {
        final long millis = time2 - time1;
        return (int) TimeUnit.MILLISECONDS.toHours(millis);
    }

    /**
     * Uses the same truncation, so 90 minutes with hours = 2 gives 1 >= 2, false.
     */
    private static boolean isSpecifiedHoursDifference(int hours, long time1, long time2) {
        final long millis = time2 - time1;
        return TimeUnit.MILLISECONDS.toHours(millis) >= hours;
    }

    /**
     * Runs before every save and after level changes; the exists checks let repeated calls do no
     * harm. Nothing is created while the folder path is null or empty.
     */
    private static void createFileAndFolderStructure() {
        if (mFolderPath == null || mFolderPath.isEmpty())
            return;

        File rootFolder = LogDirectory.getRootFolder(mFolderPath);

        // mkdir creates a single directory level and its false result is ignored, so a missing
        // parent leaves the folders uncreated without any error.
        if (!rootFolder.exists())
            rootFolder.mkdir();

        File configFile = LogDirectory.getConfigFile(mFolderPath);

        // An IOException while creating the config file is only printed, and folder creation goes
        // on.
        if (!configFile.exists()) {
            try {
                configFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        File fileLogFolder = LogDirectory.getLogFolder(mFolderPath);

        if (!fileLogFolder.exists())
            fileLogFolder.mkdir();

        File fileCrashFolder = LogDirectory.getCrashFolder(mFolderPath);

        if (!fileCrashFolder.exists())
            fileCrashFolder.mkdir();

    }

    /**
     * Encrypts the tag with the file-name key pair and the text with the contents pair. It stops
     * without storing anything if either result is null or empty, then fills a LogItem with
     * session, device and app fields and inserts it.
     */
    private static void saveLog(String className, String message, EventType eventType) {
        createFileAndFolderStructure();

        String mClassHolder = SecretProvider.hideClassName(mFileNameKeyPassHash, mFileNameIV, className);

        if (mClassHolder == null || mClassHolder.isEmpty())
            return;

        String mContentsHolder = SecretProvider.hideLog(mFileContentsKeyPassHash, mFileContentsIV, message);

        if (mContentsHolder == null || mContentsHolder.isEmpty())
            return;

        LogItem logItem = new LogItem();

        logItem.setId(SecretProvider.generateUniqueId());

        // The push token and username are copied still encoded from their fields, not encoded
        // again here.
        logItem.setSessionToken(mLogSessionToken);
        logItem.setPushToken(mPushToken);

        if (eventType != null)
            logItem.setEventType(SecretProvider.hideOther(eventType.getName()));

        logItem.setMode(SecretProvider.hideOther(mLogMode.name()));
        logItem.setContent(mContentsHolder);
        logItem.setClassName(mClassHolder);
        logItem.setTimeMillis(System.currentTimeMillis());

        logItem.setLogLevel(SecretProvider.hideOther(mLogLevel.name()));
        logItem.setUserName(mUsername);
        logItem.setProduction(mProduction);

        //device specs
        logItem.setDevice(mSpecsDevice);
        logItem.setDeviceBrand(mSpecsBrand);
        logItem.setDeviceManufacturer(mSpecsManufacturer);
        logItem.setDeviceModel(mSpecsModel);
        logItem.setDeviceDisplay(mSpecsDisplay);
        logItem.setDeviceBoard(mSpecsBoard);
        logItem.setDeviceFingerprint(mSpecsFingerprint);
        // RAM is stored as "free / total" using commons-io sizes, which round down: 536,870,912
        // free and 3,221,225,472 total give "512 MB / 3 GB" where the separator is "/".
        logItem.setDeviceRAM(SecretProvider.hideOther(FileUtils.byteCountToDisplaySize(RamMemory.getFree(mApplicationContext)) + " " + File.separator + " " + FileUtils.byteCountToDisplaySize(RamMemory.getTotal(mApplicationContext))));

        //thread and system specs
        logItem.setUiThread(ThreadUtil.isUIThread());
        logItem.setThreadPriority(Thread.currentThread().getPriority());
        logItem.setRadio(mSpecsRadio);
        logItem.setSystemSecurityPatch(mSpecsSecurityPatch);
        logItem.setBootloader(mSpecsBootloader);
        logItem.setApiLevel(mSpecsApiLevel);
        logItem.setSdkName(mSpecsSDKName);
        logItem.setSoftwareCodename(mSpecsCodename);

        // The locale comes from ClientApplicationInformation here, while saveCrashLog reads it
        // from the resource configuration. A null locale leaves country and language unset.
        Locale locale = ClientApplicationInformation.getLocale(mApplicationContext);

        if (locale != null) {
            logItem.setLocaleCountry(SecretProvider.hideOther(locale.getISO3Country()));
            logItem.setLocaleLanguage(SecretProvider.hideOther(locale.getISO3Language()));
        }
        logItem.setTimezone(SecretProvider.hideOther(TimeZoneUtil.getDisplayName()));
        logItem.setAppVersionName(mAppVersionName);
        logItem.setAppVersionCode(mAppVersionCode);

        // The insert is the only step with an outside effect; any exception before it is caught by
        // advanced.
        mDb.insertLog(logItem);
    }

    /**
     * Builds a crash record from the top stack frame of the throwable. Seven names and texts are
     * encrypted and each must come out non-empty, or the method returns without storing anything.
     */
    private static void saveCrashLog(Thread thread, Throwable throwable) {
        createFileAndFolderStructure();

        // Frame [0] is read directly, so a throwable with an empty stack trace throws here and
        // catchCrash reports false.
        String classNameHolder = SecretProvider.hideClassName(mFileNameKeyPassHash, mFileNameIV, throwable.getStackTrace()[0].getClassName());

        if (classNameHolder == null || classNameHolder.isEmpty())
            return;

        String methodNameHolder = SecretProvider.hideClassName(mFileNameKeyPassHash, mFileNameIV, throwable.getStackTrace()[0].getMethodName());

        if (methodNameHolder == null || methodNameHolder.isEmpty())
            return;

        String fileNameHolder = SecretProvider.hideClassName(mFileNameKeyPassHash, mFileNameIV, throwable.getStackTrace()[0].getFileName());

        if (fileNameHolder == null || fileNameHolder.isEmpty())
            return;

        // The exception's simple class name, for example "IllegalStateException", is encrypted
        // with the file-name key pair like the other names.
        String eventTypeNameHolder = SecretProvider.hideClassName(mFileNameKeyPassHash, mFileNameIV, throwable.getClass().getSimpleName());

        if (eventTypeNameHolder == null || eventTypeNameHolder.isEmpty())
            return;

        // The full stack trace, the root cause message and the message each go through
        // ExceptionUtils and are encrypted with the contents key pair.
        String stacktraceHolder = SecretProvider.hideLog(mFileContentsKeyPassHash, mFileContentsIV, ExceptionUtils.getStackTrace(throwable));

        if (stacktraceHolder == null || stacktraceHolder.isEmpty())
            return;

        String rootCauseMessageHolder = SecretProvider.hideLog(mFileContentsKeyPassHash, mFileContentsIV, ExceptionUtils.getRootCauseMessage(throwable));

        if (rootCauseMessageHolder == null || rootCauseMessageHolder.isEmpty())
            return;

        String messageHolder = SecretProvider.hideLog(mFileContentsKeyPassHash, mFileContentsIV, ExceptionUtils.getMessage(throwable));

        if (messageHolder == null || messageHolder.isEmpty())
            return;

        CrashLogItem crashLogItem = new CrashLogItem();

        crashLogItem.setId(SecretProvider.generateUniqueId());

        // session specs
        crashLogItem.setSessionToken(mLogSessionToken);
        crashLogItem.setPushToken(mPushToken);

        crashLogItem.setMode(SecretProvider.hideOther(mLogMode.name()));
        crashLogItem.setMethodName(methodNameHolder);
        crashLogItem.setFileName(fileNameHolder);
        crashLogItem.setExceptionName(eventTypeNameHolder);
        crashLogItem.setStacktrace(stacktraceHolder);
        crashLogItem.setRootCauseMessage(rootCauseMessageHolder);
        crashLogItem.setMessage(messageHolder);
        // The line number is stored as a plain int from the same top frame.
        crashLogItem.setLineNumber(throwable.getStackTrace()[0].getLineNumber());
        crashLogItem.setClassName(classNameHolder);
        crashLogItem.setTimeMillis(System.currentTimeMillis());

        crashLogItem.setLogLevel(SecretProvider.hideOther(mLogLevel.name()));
        crashLogItem.setUserName(mUsername);
        crashLogItem.setProduction(mProduction);

        //device specs
        crashLogItem.setDevice(mSpecsDevice);
        crashLogItem.setDeviceBrand(mSpecsBrand);
        crashLogItem.setDeviceManufacturer(mSpecsManufacturer);
        crashLogItem.setDeviceModel(mSpecsModel);
        crashLogItem.setDeviceDisplay(mSpecsDisplay);
        crashLogItem.setDeviceBoard(mSpecsBoard);
        crashLogItem.setDeviceFingerprint(mSpecsFingerprint);
        crashLogItem.setDeviceRAM(SecretProvider.hideOther(FileUtils.byteCountToDisplaySize(RamMemory.getFree(mApplicationContext)) + " " + File.separator + " " + FileUtils.byteCountToDisplaySize(RamMemory.getTotal(mApplicationContext))));

        //thread and system specs
        if (thread != null) {
            // Set only when a thread was given; with a null thread the UI-thread and priority
            // fields keep their defaults.
            crashLogItem.setUiThread(ThreadUtil.isUIThread(thread));
            crashLogItem.setThreadPriority(thread.getPriority());
        }

        crashLogItem.setRadio(mSpecsRadio);
        crashLogItem.setSystemSecurityPatch(mSpecsSecurityPatch);
        crashLogItem.setBootloader(mSpecsBootloader);
        crashLogItem.setApiLevel(mSpecsApiLevel);
        crashLogItem.setSdkName(mSpecsSDKName);
        crashLogItem.setSoftwareCodename(mSpecsCodename);

        Locale locale = mApplicationContext.getResources().getConfiguration().locale;

        if (locale != null) {
            crashLogItem.setLocaleCountry(SecretProvider.hideOther(locale.getISO3Country()));
            crashLogItem.setLocaleLanguage(SecretProvider.hideOther(locale.getISO3Language()));
        }
        crashLogItem.setTimezone(SecretProvider.hideOther(TimeZoneUtil.getDisplayName()));
        crashLogItem.setAppVersionName(mAppVersionName);
        crashLogItem.setAppVersionCode(mAppVersionCode);

        // Writes to the crash table through the same adapter instance that saveLog uses.
        mDb.insertCrashLog(crashLogItem);
    }

    /* Intent Helpers */
    private static Intent getWorkManagerDataIntent(boolean production){
        // Carries the app identity, both keys, both IVs and the production flag under fixed hex
        // keys; whatever reads this data must use the same strings, so changing one breaks the
        // reader.
        Intent data = new Intent();
        data.putExtra("5dffafd5750c83eb7af75050d74b3127ffa6013f4b030850b3ec2bade4b33c68", mPackageName);
        data.putExtra("5dffafd5750c83eb7af75050d74b3127ba2c0f15c02e048375d70e86dee2656d", mAppName);
        data.putExtra("5dffafd5750c83eb7af75050d74b312795a8aec87c1b1d878840e2e3fe08dc3b", mFileContentsKeyPassHash);
        data.putExtra("5dffafd5750c83eb7af75050d74b3127c2a0da6d5f742a4a658c0cc2493ca4ec", mFileNameKeyPassHash);
        data.putExtra("5dffafd5750c83eb7af75050d74b312711b4738f44b4d13e588b08ada0dbbaf1", mFileContentsIV);
        data.putExtra("5dffafd5750c83eb7af75050d74b3127265312207816a8cdb3ba201534773a44", mFileNameIV);
        data.putExtra("5dffafd5750c83eb7af75050d74b3127c3ff45204e5ad34141ae2dd21a7b0b70", production);

        return data;
    }
    
    /**
     * Targets the given service class inside the app and adds the same seven extras under the same
     * keys as the WorkManager data; an empty or null action is not set.
     */
    private static Intent getServiceIntent(boolean production, String action, Class className) {
        Intent serviceIntent = new Intent(mApplicationContext.getApplicationContext(), className);

        if (action != null && !action.isEmpty())
            serviceIntent.setAction(action);

        serviceIntent.putExtra("5dffafd5750c83eb7af75050d74b3127ffa6013f4b030850b3ec2bade4b33c68", mPackageName);
        serviceIntent.putExtra("5dffafd5750c83eb7af75050d74b3127ba2c0f15c02e048375d70e86dee2656d", mAppName);
        serviceIntent.putExtra("5dffafd5750c83eb7af75050d74b312795a8aec87c1b1d878840e2e3fe08dc3b", mFileContentsKeyPassHash);
        serviceIntent.putExtra("5dffafd5750c83eb7af75050d74b3127c2a0da6d5f742a4a658c0cc2493ca4ec", mFileNameKeyPassHash);
        serviceIntent.putExtra("5dffafd5750c83eb7af75050d74b312711b4738f44b4d13e588b08ada0dbbaf1", mFileContentsIV);
        serviceIntent.putExtra("5dffafd5750c83eb7af75050d74b3127265312207816a8cdb3ba201534773a44", mFileNameIV);
        serviceIntent.putExtra("5dffafd5750c83eb7af75050d74b3127c3ff45204e5ad34141ae2dd21a7b0b70", production);

        return serviceIntent;
    }

    /**
     * Adds the tag, event type, text and print flag for SaveLogsJobIntentService, plus the current
     * log level as a serializable enum extra.
     */
    private static Intent getSaveLogToFileServiceIntent(boolean printLog, boolean production, String logTag, String content, EventType eventType) {
        Intent saveLogsIntent = getServiceIntent(production, "extra_save_log", SaveLogsJobIntentService.class);

        saveLogsIntent.setAction("extra_save_log");

        saveLogsIntent.putExtra("5dffafd5750c83eb7af75050d74b3127133847a031004be7bcd8259ab56956fd", logTag);
        saveLogsIntent.putExtra("5dffafd5750c83eb7af75050d74b312762990cb75574748597bf28bcea9c6c22", eventType);
        saveLogsIntent.putExtra("5dffafd5750c83eb7af75050d74b3127b79d8089ca56adf9fd29152bba4845f1", content);
        saveLogsIntent.putExtra("5dffafd5750c83eb7af75050d74b312709641234ddcd26aad3c75a59719e43eb", printLog);

        saveLogsIntent.putExtra("5dffafd5750c83eb7af75050d74b3127ffa6013f4b030850b3ec2bade4b33c68", mPackageName);
        saveLogsIntent.putExtra("5dffafd5750c83eb7af75050d74b3127ba2c0f15c02e048375d70e86dee2656d", mAppName);
        saveLogsIntent.putExtra("5dffafd5750c83eb7af75050d74b3127dbe5df7b666f66ab6c3b13992cd0d64f", mLogLevel);

        return saveLogsIntent;
    }

    /* JobIntentService Services */
    @Deprecated
    public static void saveLogAsync(boolean printLog, boolean production, String logTag, String content, EventType eventType) {
        // JobIntentService expects one job id per service class, so 103 has to stay the same
        // across every call for SaveLogsJobIntentService.
        JobIntentService.enqueueWork(mApplicationContext.getApplicationContext(),
                SaveLogsJobIntentService.class,
                103,
                getSaveLogToFileServiceIntent(printLog, production, logTag, content, eventType));
    }

    /**
     * Both upload methods use CrashLogsJobIntentService and differ only in the action string and
     * the LogType passed to APIRequestHandler.
     */
    public static void uploadLogs(boolean production) {
        APIRequestHandler.upload(mApplicationContext, getServiceIntent(production, "extra_upload_logs", CrashLogsJobIntentService.class), LogType.LOG);
    }

    public static void uploadCrashLogs(boolean production) {
        APIRequestHandler.upload(mApplicationContext, getServiceIntent(production, "extra_upload_crash_logs", CrashLogsJobIntentService.class), LogType.CRASH);
    }

    public static void forceCrash(int delay) {
        forceCrash("This is a test Crash!", delay);
    }

    /**
     * Posts to the main looper after delaySeconds (5 gives 5000 ms). The runnable logs a test
     * event and then throws on the main thread, which sends the crash to the installed handler.
     */
    public static void forceCrash(String crashMessage, int delaySeconds) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Flog.adv(true, EventType.TEST_EXCEPTION, this.getClass(), "Simulating crash!");
                // The exception is thrown on purpose and never caught, so the crash-handling path
                // runs from start to end.
                throw new RuntimeException(crashMessage);
            }
        }, TimeUnit.SECONDS.toMillis(delaySeconds));
    }

    /**
     * Saves the crash, passes it to the earlier handler, then kills the process and exits with
     * status 10. Exceptions from these steps are only printed.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // The record is written before handing off, because the earlier handler may end the
            // process before any later step runs.
            catchCrash(thread, throwable);

            mDefaultExceptionHandler.uncaughtException(thread, throwable);

            // Kills the process directly in case the earlier handler returns, and System.exit
            // follows as a second stop.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
