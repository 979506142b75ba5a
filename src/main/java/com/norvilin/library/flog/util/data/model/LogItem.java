/*
 * Holds one log entry as a mutable bean. It records what was logged (event type, class name,
 * content, time), the session, push token and user that go with it, and a snapshot of the device,
 * OS, locale and app version. Every field has a plain getter and setter with no checks, so the
 * values are whatever the caller sets, and unset fields stay null, 0 or false. CrashLogItem
 * extends this class, so any field added here is also carried by crash records.
 */
package com.norvilin.library.flog.util.data.model;

/** One stored log entry (text fields are stored hidden). */
public class LogItem {

    /**
     * Stays null until set; nothing here generates or checks it, so uniqueness depends on whoever
     * fills the entry.
     */
    private String id;
    private String sessionToken;
    private String pushToken;
    /**
     * A String rather than an EventType, so any text can be stored and nothing here limits it to
     * the enum's values.
     */
    private String eventType;
    private String className;
    private String userName;
    private String content;
    /**
     * Stays 0 when unset; read as epoch milliseconds, DateUtil.toReadableFormat can turn it into
     * "yyyy-MM-dd HH:mm:ss".
     */
    private long timeMillis;
    /**
     * logLevel and mode are Strings, not LogLevel or LogMode values, and no check limits them to
     * those enums' constants.
     */
    private String logLevel;
    private String mode;
    /**
     * False by default; nothing here links it to the app's debuggable flag, so it holds whatever
     * the caller sets.
     */
    private boolean production;
    private String device;
    private String deviceBrand;
    private String deviceManufacturer;
    private String deviceModel;
    private String deviceDisplay;
    private String deviceBoard;
    private String deviceFingerprint;
    /**
     * A String, so any unit or format the caller chooses is kept exactly as written.
     */
    private String deviceRAM;
    private boolean uiThread;
    /**
     * Stays 0 when unset, and 0 is also Android's default thread priority, so an unset field looks
     * like a default-priority thread.
     */
    private int threadPriority;
    private String radio;
    private String systemSecurityPatch;
    private String bootloader;
    /**
     * apiLevel and sdkName are set separately: SDKVersion.getName(apiLevel) gives a matching name,
     * for example 34 gives "UPSIDE_DOWN_CAKE", but nothing here keeps the two consistent.
     */
    private int apiLevel;
    private String sdkName;
    private String softwareCodename;
    /**
     * Country and language are stored as separate Strings, not as one Locale, so either one can be
     * filled or left null on its own.
     */
    private String localeCountry;
    private String localeLanguage;
    private String timezone;
    /**
     * Stays 0 when unset; together with a null appVersionName this matches what
     * ClientApplicationInformation returns after a failed package lookup, so the two cases look
     * the same.
     */
    private int appVersionCode;
    private String appVersionName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public boolean isProduction() {
        return production;
    }

    public void setProduction(boolean production) {
        this.production = production;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceDisplay() {
        return deviceDisplay;
    }

    public void setDeviceDisplay(String deviceDisplay) {
        this.deviceDisplay = deviceDisplay;
    }

    public String getDeviceBoard() {
        return deviceBoard;
    }

    public void setDeviceBoard(String deviceBoard) {
        this.deviceBoard = deviceBoard;
    }

    public String getDeviceFingerprint() {
        return deviceFingerprint;
    }

    public void setDeviceFingerprint(String deviceFingerprint) {
        this.deviceFingerprint = deviceFingerprint;
    }

    public String getDeviceRAM() {
        return deviceRAM;
    }

    public void setDeviceRAM(String deviceRAM) {
        this.deviceRAM = deviceRAM;
    }

    public boolean getUiThread() {
        return uiThread;
    }

    public void setUiThread(boolean uiThread) {
        this.uiThread = uiThread;
    }

    public int getThreadPriority() {
        return threadPriority;
    }

    public void setThreadPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    public String getRadio() {
        return radio;
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }

    public String getSystemSecurityPatch() {
        return systemSecurityPatch;
    }

    public void setSystemSecurityPatch(String systemSecurityPatch) {
        this.systemSecurityPatch = systemSecurityPatch;
    }

    public String getBootloader() {
        return bootloader;
    }

    public void setBootloader(String bootloader) {
        this.bootloader = bootloader;
    }

    public int getApiLevel() {
        return apiLevel;
    }

    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public String getSdkName() {
        return sdkName;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public String getSoftwareCodename() {
        return softwareCodename;
    }

    public void setSoftwareCodename(String softwareCodename) {
        this.softwareCodename = softwareCodename;
    }

    public String getLocaleCountry() {
        return localeCountry;
    }

    public void setLocaleCountry(String localeCountry) {
        this.localeCountry = localeCountry;
    }

    public String getLocaleLanguage() {
        return localeLanguage;
    }

    public void setLocaleLanguage(String localeLanguage) {
        this.localeLanguage = localeLanguage;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

}
