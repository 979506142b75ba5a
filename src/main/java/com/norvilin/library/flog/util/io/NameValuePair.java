/*
 * Holds one immutable name and value pair, such as a form field; both are set once in the
 * constructor and either may be null.
 */
package com.norvilin.library.flog.util.io;

/** A form field: name and value. */
public class NameValuePair {

    private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
