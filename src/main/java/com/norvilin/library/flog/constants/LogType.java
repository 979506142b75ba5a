package com.norvilin.library.flog.constants;

/** Kind of entry: a plain log or a crash log. */
public enum LogType {
    LOG,
    CRASH
}
