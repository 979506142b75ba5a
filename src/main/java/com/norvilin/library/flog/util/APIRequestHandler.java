/*
 * Drains stored log and crash records to a remote endpoint in batches over HTTP POST. A public
 * upload entry point reads connection settings and identifiers from WorkManager Data or from
 * Intent extras, sets the thread priority, and dispatches on the log type to sendLogs or
 * sendCrashLogs. Those two methods build a fixed list of form fields and fetch records from the
 * LogDBAdapter singleton. Each record is serialized into a JSON object whose values pass through
 * SecretProvider, and the batch goes out through the private upload helper. Records are deleted
 * only after isResponseOk accepts the reply, and the number of batches per call comes from total
 * device RAM.
 */
package com.norvilin.library.flog.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.Data;

import com.norvilin.library.flog.Flog;
import com.norvilin.library.flog.constants.LogType;
import com.norvilin.library.flog.util.ApiEndpointInfo.FieldName;
import com.norvilin.library.flog.util.ApiEndpointInfo.Keys;
import com.norvilin.library.flog.util.ApiEndpointInfo.Urls;
import com.norvilin.library.flog.util.data.LogDBAdapter;
import com.norvilin.library.flog.util.data.model.CrashLogItem;
import com.norvilin.library.flog.util.data.model.LogItem;
import com.norvilin.library.flog.util.io.NameValuePair;
import com.norvilin.library.flog.util.io.TinyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so each call works from its own arguments and the
 * shared LogDBAdapter instance.
 */
public class APIRequestHandler {

    /**
     * Reads seven values from WorkManager Data under fixed keys. A missing boolean falls back to
     * false, and a missing string comes back null and is passed on unchanged to the send methods.
     * The boolean is read first because it also feeds ThreadPriorityUtils before any network work.
     * Returns false without reaching the database for any LogType other than LOG and CRASH.
     */
    public static boolean upload(Context context, Data data, LogType logType) {
        boolean isSSLOn = data.getBoolean("5dffafd5750c83eb7af75050d74b3127c3ff45204e5ad34141ae2dd21a7b0b70", false);
        ThreadPriorityUtils.setThreadPriority(isSSLOn);
        String packageName = data.getString("5dffafd5750c83eb7af75050d74b3127ffa6013f4b030850b3ec2bade4b33c68");
        String appName = data.getString("5dffafd5750c83eb7af75050d74b3127ba2c0f15c02e048375d70e86dee2656d");
        String deviceAppId = data.getString("5dffafd5750c83eb7af75050d74b312795a8aec87c1b1d878840e2e3fe08dc3b");
        String deviceId = data.getString("5dffafd5750c83eb7af75050d74b3127c2a0da6d5f742a4a658c0cc2493ca4ec");
        String appId = data.getString("5dffafd5750c83eb7af75050d74b312711b4738f44b4d13e588b08ada0dbbaf1");
        String key = data.getString("5dffafd5750c83eb7af75050d74b3127265312207816a8cdb3ba201534773a44");
        // The LOG and CRASH branches use the same argument order. The send methods take these
        // strings by position, so swapping any two would send values under the wrong field names.
        if (logType == LogType.LOG) {
            return sendLogs(context, isSSLOn, packageName, appName, deviceAppId, deviceId, appId, key);
        } else if (logType == LogType.CRASH) {
            return sendCrashLogs(context, isSSLOn, packageName, appName, deviceAppId, deviceId, appId, key);
        }
        return false;
    }

    /**
     * Same flow as the Data overload, but it reads the same keys from Intent extras, so both
     * overloads must be changed together when a key is added or renamed. getBooleanExtra defaults
     * to false, and getStringExtra returns null for an absent extra.
     */
    public static boolean upload(Context context, Intent intent, LogType logType) {
        boolean isSSLOn = intent.getBooleanExtra("5dffafd5750c83eb7af75050d74b3127c3ff45204e5ad34141ae2dd21a7b0b70", false);
        ThreadPriorityUtils.setThreadPriority(isSSLOn);
        String packageName = intent.getStringExtra("5dffafd5750c83eb7af75050d74b3127ffa6013f4b030850b3ec2bade4b33c68");
        String appName = intent.getStringExtra("5dffafd5750c83eb7af75050d74b3127ba2c0f15c02e048375d70e86dee2656d");
        String deviceAppId = intent.getStringExtra("5dffafd5750c83eb7af75050d74b312795a8aec87c1b1d878840e2e3fe08dc3b");
        String deviceId = intent.getStringExtra("5dffafd5750c83eb7af75050d74b3127c2a0da6d5f742a4a658c0cc2493ca4ec");
        String appId = intent.getStringExtra("5dffafd5750c83eb7af75050d74b312711b4738f44b4d13e588b08ada0dbbaf1");
        String key = intent.getStringExtra("5dffafd5750c83eb7af75050d74b3127265312207816a8cdb3ba201534773a44");
        if (logType == LogType.LOG) {
            return sendLogs(context, isSSLOn, packageName, appName, deviceAppId, deviceId, appId, key);
        } else if (logType == LogType.CRASH) {
            return sendCrashLogs(context, isSSLOn, packageName, appName, deviceAppId, deviceId, appId, key);
        }
        return false;
    }

    /**
     * Uploads plain log records. Returns true when every attempted batch was accepted or there was
     * nothing to send, and false when a reply is rejected or missing or when anything in the body
     * throws. Records are removed from the database only after their batch succeeds, so a failed
     * batch stays stored for the next call.
     */
    private static boolean sendLogs(Context context, boolean isSSLOn,
                                    String packageName, String appName, String deviceAppId, String deviceId,
                                    String appId, String key) {

        // With 4 GB of RAM this is 40. The value is passed to getAllLogs on each fetch and also
        // caps the loop at 40 accepted uploads per call.
        int countPerSequence = getItemsCountPerSequenceInRelationToTotalRamGigabytes(context);

        // Both log kinds post to this same URL; the type field added below is what tells them
        // apart.
        String url = Urls.getLogUrl();
        LogDBAdapter logDBAdapter = LogDBAdapter.getInstance();
        boolean send = true;

        try {
            // The enum name is sent as the value of the type field, so renaming the LOG constant
            // changes what the server receives.
            String logType = LogType.LOG.name();

            // Field names are looked up once here and reused for the fixed form pairs and as keys
            // in every record's JSON object.
            String packNm = FieldName.getPackageName();
            String appNm = FieldName.getAppName();
            String systemNm = FieldName.getSystemName();
            String typeNm = FieldName.getType();
            String emailNotification = FieldName.getEmailNotification();
            String id = FieldName.getId();
            String sessionToken = FieldName.getSessionToken();
            String pushToken = FieldName.getPushToken();
            String logLevel = FieldName.getLogLevel();
            String production = FieldName.getProduction();
            String username = FieldName.getUsername();
            String className = FieldName.getClassName();
            String date = FieldName.getDate();
            String dateMillis = FieldName.getDateMillis();
            String stacktrace = FieldName.getStacktrace();
            String applicationVersionName = FieldName.getApplicationVersionName();
            String applicationVersionCode = FieldName.getApplicationVersionCode();
            String device = FieldName.getDevice();
            String deviceBrand = FieldName.getDeviceBrand();
            String deviceManufacturer = FieldName.getDeviceManufacturer();
            String deviceModel = FieldName.getDeviceModel();
            String deviceDisplay = FieldName.getDeviceDisplay();
            String deviceBoard = FieldName.getDeviceBoard();
            String deviceFingerprint = FieldName.getDeviceFingerprint();
            String radio = FieldName.getRadio();
            String bootloader = FieldName.getBootloader();
            String apiLevel = FieldName.getApiLevel();
            String sdkName = FieldName.getSDKName();
            String softwareCodename = FieldName.getSoftwareCodename();
            String systemSecurityPatch = FieldName.getSystemSecurityPatch();
            String deviceRAM = FieldName.getDeviceRAM();
            String uiThread = FieldName.getUIThread();
            String threadPriority = FieldName.getThreadPriority();
            String timezone = FieldName.getTimezone();
            String localeCountry = FieldName.getLocaleCountry();
            String localeLanguage = FieldName.getLocaleLanguage();
            String logs = FieldName.getLogs();

            // These two authentication headers go with every POST made in this call. The map is
            // cleared only after the loop finishes without an exception.
            HashMap<String, String> headers = new HashMap<>(2);
            headers.put(FieldName.getAuthenticationKey(), Keys.getAPIKey());
            headers.put(FieldName.getPackageAuthenticationKey(), Flog.getAuthCredentials());

            // These seven pairs form the fixed part of each request and must be rebuilt after
            // every sent batch, because the list is cleared once a batch is done. Content-Type and
            // Accept travel here with the form inputs rather than in the headers map.
            List<NameValuePair> inputs = new ArrayList<>(countPerSequence);
            inputs.clear();
            inputs.add(new NameValuePair(packNm, SecretProvider.showOther(packageName)));
            inputs.add(new NameValuePair(appNm, SecretProvider.showOther(appName)));
            inputs.add(new NameValuePair(systemNm, "android"));
            inputs.add(new NameValuePair(typeNm, logType));
            // Plain logs send the notification flag as false, while crash uploads send true.
            inputs.add(new NameValuePair(emailNotification, String.valueOf(false)));
            inputs.add(new NameValuePair("Content-Type", "application/x-www-form-urlencoded"));
            inputs.add(new NameValuePair("Accept", "application/json"));

            // jsonArray collects one batch and is replaced with a fresh array after each
            // successful post. j counts successful posts.
            JSONArray jsonArray = new JSONArray();
            int j = 0;
            // Each pass fetches records and posts them if any were found. The loop stops when j
            // reaches countPerSequence, when a post fails, or when the database reports no logs
            // left.
            while (j < countPerSequence) {
                // The previous batch's records are deleted before this fetch runs, so each pass
                // reads whatever remains stored.
                List<LogItem> logItems = new ArrayList<>(logDBAdapter.getAllLogs(countPerSequence));
                for (LogItem logItem : logItems) {
                    JSONObject jsonObject = new JSONObject();
                    // The record id is put in each object because the deletion step after a
                    // successful post reads it back from there.
                    jsonObject.put(id, logItem.getId());
                    jsonObject.put(sessionToken, logItem.getSessionToken());
                    // Each text value goes through a SecretProvider method chosen per field.
                    // Username and class name use deviceId with key, the content uses showLog with
                    // deviceAppId and appId, and most other text fields use showOther. The session
                    // token, id, flags and numeric fields are put as they are.
                    jsonObject.put(pushToken, SecretProvider.showOther(logItem.getPushToken()));
                    jsonObject.put(logLevel, SecretProvider.showOther(logItem.getLogLevel()));
                    jsonObject.put(production, logItem.isProduction());
                    jsonObject.put(username, SecretProvider.showUsername(deviceId, key, logItem.getUserName()));
                    jsonObject.put(className, SecretProvider.showClassName(deviceId, key, logItem.getClassName()));
                    // The timestamp is sent twice, as a readable string from DateUtil and as raw
                    // milliseconds.
                    jsonObject.put(date, DateUtil.toReadableFormat(logItem.getTimeMillis()));
                    jsonObject.put(dateMillis, logItem.getTimeMillis());
                    jsonObject.put(stacktrace, SecretProvider.showLog(deviceAppId, appId, logItem.getContent()));
                    jsonObject.put(applicationVersionName, SecretProvider.showOther(logItem.getAppVersionName()));
                    jsonObject.put(applicationVersionCode, logItem.getAppVersionCode());
                    jsonObject.put(device, SecretProvider.showOther(logItem.getDevice()));
                    jsonObject.put(deviceBrand, SecretProvider.showOther(logItem.getDeviceBrand()));
                    jsonObject.put(deviceManufacturer, SecretProvider.showOther(logItem.getDeviceManufacturer()));
                    jsonObject.put(deviceModel, SecretProvider.showOther(logItem.getDeviceModel()));
                    jsonObject.put(deviceDisplay, SecretProvider.showOther(logItem.getDeviceDisplay()));
                    jsonObject.put(deviceBoard, SecretProvider.showOther(logItem.getDeviceBoard()));
                    jsonObject.put(deviceFingerprint, SecretProvider.showOther(logItem.getDeviceFingerprint()));
                    jsonObject.put(radio, SecretProvider.showOther(logItem.getRadio()));
                    jsonObject.put(bootloader, SecretProvider.showOther(logItem.getBootloader()));
                    jsonObject.put(apiLevel, logItem.getApiLevel());
                    jsonObject.put(sdkName, SecretProvider.showOther(logItem.getSdkName()));
                    jsonObject.put(softwareCodename, SecretProvider.showOther(logItem.getSoftwareCodename()));
                    // Security patch, locale country and locale language are added only when
                    // non-null. Any exception while adding them is swallowed, so one bad optional
                    // field does not drop the whole record.
                    try {
                        if (logItem.getSystemSecurityPatch() != null) {
                            jsonObject.put(systemSecurityPatch, SecretProvider.showOther(logItem.getSystemSecurityPatch()));
                        }
                    } catch (Exception ignore) {
                    }
                    jsonObject.put(deviceRAM, SecretProvider.showOther(logItem.getDeviceRAM()));
                    jsonObject.put(uiThread, logItem.getUiThread());
                    jsonObject.put(threadPriority, logItem.getThreadPriority());
                    jsonObject.put(timezone, SecretProvider.showOther(logItem.getTimezone()));
                    try {
                        if (logItem.getLocaleCountry() != null) {
                            jsonObject.put(localeCountry, SecretProvider.showOther(logItem.getLocaleCountry()));
                        }
                        if (logItem.getLocaleLanguage() != null) {
                            jsonObject.put(localeLanguage, SecretProvider.showOther(logItem.getLocaleLanguage()));
                        }
                    } catch (Exception ignore) {
                    }
                    // Each record becomes one element of the batch array, in the order returned by
                    // getAllLogs.
                    jsonArray.put(jsonObject);
                }
                // If nothing was fetched, no request is sent and the count check at the bottom of
                // the loop decides whether to stop.
                if (jsonArray.length() == 0) {
                    // an empty batch restarts the sequence counter
                    j = 0;
                } else {
                    // The whole batch is serialized as one JSON string under the logs field,
                    // appended after the seven fixed pairs.
                    inputs.add(new NameValuePair(logs, jsonArray.toString()));

                    // Example: with j at 0 and three records fetched, one POST carries all three.
                    // A rejected or unparseable reply ends the loop with send false, and the three
                    // rows stay stored.
                    JSONObject response = upload(isSSLOn, url, headers, inputs);
                    Log.d("LogDBTest", "log sent -> " + isResponseOk(response));
                    if (!isResponseOk(response)) {
                        TinyJson.getString(response, FieldName.getResult());
                        inputs.clear();
                        send = false;
                        break;
                    }
                    // Rows are deleted by the id read back from each posted object, so only
                    // records that were part of an accepted batch are removed.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            logDBAdapter.removeLog(jsonObject.getString(id));
                        }
                    }
                    // Restores the fixed pairs in the same order as the first build and drops the
                    // previous logs field, so the next batch carries no stale data.
                    inputs.clear();
                    inputs.add(new NameValuePair(packNm, SecretProvider.showOther(packageName)));
                    inputs.add(new NameValuePair(appNm, SecretProvider.showOther(appName)));
                    inputs.add(new NameValuePair(systemNm, "android"));
                    inputs.add(new NameValuePair(typeNm, logType));
                    inputs.add(new NameValuePair(emailNotification, String.valueOf(false)));
                    inputs.add(new NameValuePair("Content-Type", "application/x-www-form-urlencoded"));
                    inputs.add(new NameValuePair("Accept", "application/json"));
                    jsonArray = new JSONArray();
                    j++;
                }
                // Checked after every pass, including empty ones, so the loop stops as soon as the
                // log table is empty.
                if (logDBAdapter.getAllLogsCount() <= 0) {
                    break;
                }
            }

            // Reached only when the loop ends without an exception.
            headers.clear();
            // Any exception thrown inside the loop makes the method return false.
            return send;
        } catch (Exception ignored) {
            // Exceptions from JSON building, database access or deletion land here. Records
            // already deleted by earlier accepted batches stay deleted.
            send = false;
        }
        return send;
    }

    /**
     * Same batching as sendLogs, but for crash records. It reads getAllCrashLogs, removes rows
     * with removeCrashLog and stops on getAllCrashLogsCount. It also sends the notification flag
     * as true and adds method, file, exception, root cause message, message and line number
     * fields.
     */
    private static boolean sendCrashLogs(Context context, boolean isSSLOn,
                                         String packageName, String appName, String deviceAppId, String deviceId,
                                         String appId, String key) {

        int countPerSequence = getItemsCountPerSequenceInRelationToTotalRamGigabytes(context);

        String url = Urls.getLogUrl();
        LogDBAdapter logDBAdapter = LogDBAdapter.getInstance();
        boolean send = true;

        try {
            String logType = LogType.CRASH.name();

            String packNm = FieldName.getPackageName();
            String appNm = FieldName.getAppName();
            String systemNm = FieldName.getSystemName();
            String typeNm = FieldName.getType();
            String emailNotification = FieldName.getEmailNotification();
            String id = FieldName.getId();
            String sessionToken = FieldName.getSessionToken();
            String pushToken = FieldName.getPushToken();
            String logLevel = FieldName.getLogLevel();
            String production = FieldName.getProduction();
            String username = FieldName.getUsername();
            String className = FieldName.getClassName();
            String date = FieldName.getDate();
            String dateMillis = FieldName.getDateMillis();
            String stacktrace = FieldName.getStacktrace();
            String applicationVersionName = FieldName.getApplicationVersionName();
            String applicationVersionCode = FieldName.getApplicationVersionCode();
            String device = FieldName.getDevice();
            String deviceBrand = FieldName.getDeviceBrand();
            String deviceManufacturer = FieldName.getDeviceManufacturer();
            String deviceModel = FieldName.getDeviceModel();
            String deviceDisplay = FieldName.getDeviceDisplay();
            String deviceBoard = FieldName.getDeviceBoard();
            String deviceFingerprint = FieldName.getDeviceFingerprint();
            String radio = FieldName.getRadio();
            String bootloader = FieldName.getBootloader();
            String apiLevel = FieldName.getApiLevel();
            String sdkName = FieldName.getSDKName();
            String softwareCodename = FieldName.getSoftwareCodename();
            String systemSecurityPatch = FieldName.getSystemSecurityPatch();
            String deviceRAM = FieldName.getDeviceRAM();
            String uiThread = FieldName.getUIThread();
            String threadPriority = FieldName.getThreadPriority();
            String timezone = FieldName.getTimezone();
            String localeCountry = FieldName.getLocaleCountry();
            String localeLanguage = FieldName.getLocaleLanguage();
            String logs = FieldName.getLogs();
            // These six extra field names are used only for crash records.
            String methodName = FieldName.getMethodName();
            String filename = FieldName.getFilename();
            String exceptionName = FieldName.getExceptionName();
            String rootCauseMessage = FieldName.getRootCauseMessage();
            String message = FieldName.getMessage();
            String lineNumber = FieldName.getLineNumber();

            HashMap<String, String> headers = new HashMap<>(2);
            headers.put(FieldName.getAuthenticationKey(), Keys.getAPIKey());
            headers.put(FieldName.getPackageAuthenticationKey(), Flog.getAuthCredentials());

            List<NameValuePair> inputs = new ArrayList<>(countPerSequence);
            inputs.clear();
            inputs.add(new NameValuePair(packNm, SecretProvider.showOther(packageName)));
            inputs.add(new NameValuePair(appNm, SecretProvider.showOther(appName)));
            inputs.add(new NameValuePair(systemNm, "android"));
            inputs.add(new NameValuePair(typeNm, logType));
            // Crash uploads set the notification flag to true, and the same value must be repeated
            // when the pairs are rebuilt after each batch.
            inputs.add(new NameValuePair(emailNotification, String.valueOf(true)));
            inputs.add(new NameValuePair("Content-Type", "application/x-www-form-urlencoded"));
            inputs.add(new NameValuePair("Accept", "application/json"));

            JSONArray jsonArray = new JSONArray();
            int j = 0;
            while (j < countPerSequence) {
                List<CrashLogItem> crashLogItems = new ArrayList<>(logDBAdapter.getAllCrashLogs(countPerSequence));

                // Logs the fetched count on every pass, including passes that fetch nothing.
                Log.d("catchCrashLog", "crash logs count sent -> " + crashLogItems.size());

                for (CrashLogItem crashLogItem : crashLogItems) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(id, crashLogItem.getId());
                    jsonObject.put(sessionToken, crashLogItem.getSessionToken());
                    jsonObject.put(pushToken, SecretProvider.showOther(crashLogItem.getPushToken()));
                    jsonObject.put(logLevel, SecretProvider.showOther(crashLogItem.getLogLevel()));
                    jsonObject.put(production, crashLogItem.isProduction());
                    jsonObject.put(username, SecretProvider.showUsername(deviceId, key, crashLogItem.getUserName()));
                    jsonObject.put(className, SecretProvider.showClassName(deviceId, key, crashLogItem.getClassName()));
                    jsonObject.put(date, DateUtil.toReadableFormat(crashLogItem.getTimeMillis()));
                    jsonObject.put(dateMillis, crashLogItem.getTimeMillis());
                    // Method, file and exception names go through showClassName with deviceId and
                    // key. Root cause message and message use the same method with deviceAppId and
                    // appId.
                    jsonObject.put(methodName, SecretProvider.showClassName(deviceId, key, crashLogItem.getMethodName()));
                    jsonObject.put(filename, SecretProvider.showClassName(deviceId, key, crashLogItem.getFileName()));
                    jsonObject.put(exceptionName, SecretProvider.showClassName(deviceId, key, crashLogItem.getExceptionName()));
                    jsonObject.put(rootCauseMessage, SecretProvider.showClassName(deviceAppId, appId, crashLogItem.getRootCauseMessage()));
                    jsonObject.put(message, SecretProvider.showClassName(deviceAppId, appId, crashLogItem.getMessage()));
                    jsonObject.put(lineNumber, crashLogItem.getLineNumber());
                    // The crash stack trace uses showLog with deviceAppId and appId, the same way
                    // plain log content is handled.
                    jsonObject.put(stacktrace, SecretProvider.showLog(deviceAppId, appId, crashLogItem.getStacktrace()));
                    jsonObject.put(applicationVersionName, SecretProvider.showOther(crashLogItem.getAppVersionName()));
                    jsonObject.put(applicationVersionCode, crashLogItem.getAppVersionCode());
                    jsonObject.put(device, SecretProvider.showOther(crashLogItem.getDevice()));
                    jsonObject.put(deviceBrand, SecretProvider.showOther(crashLogItem.getDeviceBrand()));
                    jsonObject.put(deviceManufacturer, SecretProvider.showOther(crashLogItem.getDeviceManufacturer()));
                    jsonObject.put(deviceModel, SecretProvider.showOther(crashLogItem.getDeviceModel()));
                    jsonObject.put(deviceDisplay, SecretProvider.showOther(crashLogItem.getDeviceDisplay()));
                    jsonObject.put(deviceBoard, SecretProvider.showOther(crashLogItem.getDeviceBoard()));
                    jsonObject.put(deviceFingerprint, SecretProvider.showOther(crashLogItem.getDeviceFingerprint()));
                    jsonObject.put(radio, SecretProvider.showOther(crashLogItem.getRadio()));
                    jsonObject.put(bootloader, SecretProvider.showOther(crashLogItem.getBootloader()));
                    jsonObject.put(apiLevel, crashLogItem.getApiLevel());
                    jsonObject.put(sdkName, SecretProvider.showOther(crashLogItem.getSdkName()));
                    jsonObject.put(softwareCodename, SecretProvider.showOther(crashLogItem.getSoftwareCodename()));
                    try {
                        if (crashLogItem.getSystemSecurityPatch() != null) {
                            jsonObject.put(systemSecurityPatch, SecretProvider.showOther(crashLogItem.getSystemSecurityPatch()));
                        }
                    } catch (Exception ignore) {
                    }
                    jsonObject.put(deviceRAM, SecretProvider.showOther(crashLogItem.getDeviceRAM()));
                    jsonObject.put(uiThread, crashLogItem.getUiThread());
                    jsonObject.put(threadPriority, crashLogItem.getThreadPriority());
                    jsonObject.put(timezone, SecretProvider.showOther(crashLogItem.getTimezone()));
                    try {
                        if (crashLogItem.getLocaleCountry() != null) {
                            jsonObject.put(localeCountry, SecretProvider.showOther(crashLogItem.getLocaleCountry()));
                        }
                        if (crashLogItem.getLocaleLanguage() != null) {
                            jsonObject.put(localeLanguage, SecretProvider.showOther(crashLogItem.getLocaleLanguage()));
                        }
                    } catch (Exception ignore) {
                    }
                    jsonArray.put(jsonObject);
                }
                if (jsonArray.length() == 0) {
                    // an empty batch restarts the sequence counter
                    j = 0;
                } else {
                    inputs.add(new NameValuePair(logs, jsonArray.toString()));

                    // A reply that is null or flags an error ends the loop with send false and
                    // leaves this batch's crash rows stored.
                    JSONObject response = upload(isSSLOn, url, headers, inputs);
                    Log.d("catchCrashLog", "log sent -> " + isResponseOk(response));
                    if (!isResponseOk(response)) {
                        TinyJson.getString(response, FieldName.getResult());
                        inputs.clear();
                        send = false;
                        break;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            // Deletes from the crash table, not the log table, using the id read
                            // back from each posted object.
                            logDBAdapter.removeCrashLog(jsonObject.getString(id));
                        }
                    }
                    inputs.clear();
                    inputs.add(new NameValuePair(packNm, SecretProvider.showOther(packageName)));
                    inputs.add(new NameValuePair(appNm, SecretProvider.showOther(appName)));
                    inputs.add(new NameValuePair(systemNm, "android"));
                    inputs.add(new NameValuePair(typeNm, logType));
                    // Rebuilt in the same order as the initial build, with the notification flag
                    // true again.
                    inputs.add(new NameValuePair(emailNotification, String.valueOf(true)));
                    inputs.add(new NameValuePair("Content-Type", "application/x-www-form-urlencoded"));
                    inputs.add(new NameValuePair("Accept", "application/json"));
                    jsonArray = new JSONArray();
                    j++;
                }
                // Uses the crash count, so pending plain logs do not keep this loop running.
                if (logDBAdapter.getAllCrashLogsCount() <= 0) {
                    break;
                }
            }

            headers.clear();
            return send;
        } catch (Exception ignored) {
            send = false;
        }
        return send;
    }

    /**
     * Posts the form inputs with the given headers and parses the reply as a JSON object. Returns
     * null when the body is null or empty, or when sending, text conversion or parsing throws, so
     * callers only need the null check in isResponseOk.
     */
    private static JSONObject upload(boolean isSSLOn, String deviceLogUrl,
                                     HashMap<String, String> headers, List<NameValuePair> inputs) {
        String httpResult;
        JSONObject response = null;
        try {
            httpResult = TinyHttp.send(isSSLOn, "POST", headers, deviceLogUrl, inputs);
            // The raw body goes through TextUtil.unicodeToUTF8 before parsing, and the emptiness
            // check runs on the converted text.
            httpResult = TextUtil.unicodeToUTF8(httpResult);
            if (httpResult != null && !httpResult.isEmpty()) {
                response = new JSONObject(httpResult);
            }
        } catch (Exception ignore) {
        }
        return response;
    }

    /**
     * A missing reply counts as failure. Otherwise success means the error field reads false, and
     * the result field is only logged.
     */
    private static boolean isResponseOk(JSONObject response) {
        if (response == null) {
            return false;
        }

        boolean error = TinyJson.getBoolean(response, FieldName.getError());
        Log.d("LogDBTest", "error -> " + error);
        Log.d("LogDBTest", "result -> " + TinyJson.getString(response, FieldName.getResult()));

        return !error;
    }

    // ten items per gigabyte of total RAM, 15 when the RAM size is unknown
    private static int getItemsCountPerSequenceInRelationToTotalRamGigabytes(Context context) {
        // Example: if getGB reports 6 for the total RAM the result is 60, and if it reports 0 or
        // less the fallback of 15 is used.
        long ramBytes = RamMemory.getTotal(context);
        int gigaBytes = BytesConverter.getGB(ramBytes);
        if (gigaBytes > 0) {
            return gigaBytes * 10;
        }
        return 15;
    }
}
