package com.norvilin.library.flog.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.norvilin.library.flog.Flog;
import com.norvilin.library.flog.constants.EventType;

/**
 * Saves one log entry off the caller's thread. The extras are the ones Flog.saveLogAsync puts in:
 * tag (class name), event type, content and the print flag.
 */
public class SaveLogsJobIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String logTag = intent.getStringExtra("5dffafd5750c83eb7af75050d74b3127133847a031004be7bcd8259ab56956fd");
        EventType eventType = (EventType) intent.getSerializableExtra("5dffafd5750c83eb7af75050d74b312762990cb75574748597bf28bcea9c6c22");
        String content = intent.getStringExtra("5dffafd5750c83eb7af75050d74b3127b79d8089ca56adf9fd29152bba4845f1");
        boolean printLog = intent.getBooleanExtra("5dffafd5750c83eb7af75050d74b312709641234ddcd26aad3c75a59719e43eb", false);

        Flog.adv(printLog, eventType, logTag, content);
    }
}
