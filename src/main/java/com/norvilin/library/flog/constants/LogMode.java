package com.norvilin.library.flog.constants;

/** Logging mode; stored (hidden) with every entry. */
public enum LogMode {
    OPTIMIZED
}
