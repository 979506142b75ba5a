/*
 * Defines a deprecated JobIntentService subclass whose onHandleWork ignores every intent it
 * receives.
 */
package com.norvilin.library.flog.service;

import android.content.Intent;

import androidx.core.app.JobIntentService;

@Deprecated
public class BaseJobIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {

    }
}
