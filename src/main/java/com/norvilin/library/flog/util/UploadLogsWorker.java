/*
 * WorkManager job that passes its input data to APIRequestHandler.upload twice, once for crash
 * logs and once for common logs, and reports the combined outcome.
 */
package com.norvilin.library.flog.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norvilin.library.flog.constants.LogType;

public class UploadLogsWorker extends Worker {
    public UploadLogsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        boolean uploadedDeferredCrashLogs =  APIRequestHandler.upload(
                getApplicationContext(),
                data,
                LogType.CRASH);

        // Runs even when the crash upload failed, so that failure does not block common logs.
        boolean uploadedDeferredCommonLogs =  APIRequestHandler.upload(
                getApplicationContext(),
                data,
                LogType.LOG);


        // Retry is asked only when both uploads return false; one success is enough.
        if (!uploadedDeferredCrashLogs && !uploadedDeferredCommonLogs)
            return Result.retry();
        else
            return Result.success();
    }
}
