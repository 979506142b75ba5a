package com.norvilin.library.flog.constants;

/** How much is logged; stored (hidden) with every entry. */
public enum LogLevel {
    ECO
}
