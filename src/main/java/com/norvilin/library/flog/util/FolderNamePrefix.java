/*
 * Declares four private marker strings for folder names, using the same start and end tag layout
 * as FileNamePrefix.
 */
package com.norvilin.library.flog.util;

public class FolderNamePrefix {

    private static final String startTag = "_@fdn";
    private static final String startEndTag = "fdn@_";
    private static final String endStartTag = "#fdn-#";
    private static final String endEndTag = "-#fdn#";

}
