package com.norvilin.library.flog.constants;

import com.norvilin.library.flog.Flog;

import java.util.Map;

/**
 * A command sent to Flog in a push message's data: key "flog_command" names it ("upload_logs" or
 * "upload_crash_logs"), key "flog_auth" carries the package key Flog was created with.
 */
public class RemoteCommand {

    private final String command;
    private final String authCredentials;

    public RemoteCommand(Map data) {
        command = data == null || data.get("flog_command") == null ? null : String.valueOf(data.get("flog_command"));
        authCredentials = data == null || data.get("flog_auth") == null ? null : String.valueOf(data.get("flog_auth"));
    }

    /** True for a known command whose credentials match Flog's. */
    public boolean canExecute() {
        return ("upload_logs".equals(command) || "upload_crash_logs".equals(command))
                && authCredentials != null && authCredentials.equals(Flog.getAuthCredentials());
    }

    public void executeCommand() {
        if ("upload_logs".equals(command))
            Flog.uploadLogs(true);
        else if ("upload_crash_logs".equals(command))
            Flog.uploadCrashLogs(true);
    }
}
