/*
 * Turns Intent extras into a periodic WorkManager job running UploadLogsWorker. schedule copies
 * seven extras into a Data object that the worker reads through getInputData, adds device
 * constraints, and enqueues the request under a unique name.
 */
package com.norvilin.library.flog.util;

import android.content.Context;
import android.content.Intent;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public class WorkManagerHelper {

    public static Operation schedule(Context context, String tag, int intervalHours, Intent data) {
        // data must be non-null; a missing boolean extra becomes false and a missing string extra
        // is passed on as null.
        boolean nonStopRetry =
                data.getBooleanExtra("5dffafd5750c83eb7af75050d74b3127c3ff45204e5ad34141ae2dd21a7b0b70",
                        false);

        String logId =
                data.getStringExtra("5dffafd5750c83eb7af75050d74b3127ffa6013f4b030850b3ec2bade4b33c68");

        String requestId =
                data.getStringExtra("5dffafd5750c83eb7af75050d74b3127ba2c0f15c02e048375d70e86dee2656d");

        String crashLogId =
                data.getStringExtra("5dffafd5750c83eb7af75050d74b312795a8aec87c1b1d878840e2e3fe08dc3b");

        String crashRequestId =
                data.getStringExtra("5dffafd5750c83eb7af75050d74b3127c2a0da6d5f742a4a658c0cc2493ca4ec");

        String crashLog =
                data.getStringExtra("5dffafd5750c83eb7af75050d74b312711b4738f44b4d13e588b08ada0dbbaf1");

        String log =
                data.getStringExtra("5dffafd5750c83eb7af75050d74b3127265312207816a8cdb3ba201534773a44");


        // Each extra is stored under the key it was read from, so the Data mirrors the Intent's
        // seven entries.
        Data.Builder d = new Data.Builder();
        d.putBoolean("5dffafd5750c83eb7af75050d74b3127c3ff45204e5ad34141ae2dd21a7b0b70", nonStopRetry);
        d.putString("5dffafd5750c83eb7af75050d74b3127ffa6013f4b030850b3ec2bade4b33c68", logId);
        d.putString("5dffafd5750c83eb7af75050d74b3127ba2c0f15c02e048375d70e86dee2656d", requestId);
        d.putString("5dffafd5750c83eb7af75050d74b312795a8aec87c1b1d878840e2e3fe08dc3b", crashLogId);
        d.putString("5dffafd5750c83eb7af75050d74b3127c2a0da6d5f742a4a658c0cc2493ca4ec", crashRequestId);
        d.putString("5dffafd5750c83eb7af75050d74b312711b4738f44b4d13e588b08ada0dbbaf1", crashLog);
        d.putString("5dffafd5750c83eb7af75050d74b3127265312207816a8cdb3ba201534773a44", log);
        Data dataFinal = d.build();

        // The job runs only while the device is idle, charging, not low on battery and on an
        // unmetered network; otherwise WorkManager waits until all hold.
        Constraints constraints = new Constraints.Builder()
                .setRequiresDeviceIdle(true)
                .setRequiresCharging(true)
                .setRequiresBatteryNotLow(true)
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .build();


        // intervalHours is the repeat period, e.g. 24 asks for one run per day.
        PeriodicWorkRequest periodicWork =
                new PeriodicWorkRequest.Builder(UploadLogsWorker.class, intervalHours, TimeUnit.HOURS)
                        .addTag(tag)
                        .setInputData(dataFinal)
                        .setConstraints(constraints)
                        .build();

        // tag is also the unique work name; REPLACE cancels a job already scheduled under it, so
        // repeated calls keep one job.
        return WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                        tag,
                        ExistingPeriodicWorkPolicy.REPLACE,
                        periodicWork);
    }

}
