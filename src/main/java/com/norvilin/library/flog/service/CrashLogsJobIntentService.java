package com.norvilin.library.flog.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.norvilin.library.flog.constants.LogType;
import com.norvilin.library.flog.util.APIRequestHandler;

/**
 * Uploads stored logs off the caller's thread: action "extra_upload_crash_logs" sends the crash
 * logs, any other action the plain logs, with the settings Flog put in the intent's extras.
 */
public class CrashLogsJobIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        LogType logType = "extra_upload_crash_logs".equals(intent.getAction()) ? LogType.CRASH : LogType.LOG;
        APIRequestHandler.upload(getApplicationContext(), intent, logType);
    }
}
