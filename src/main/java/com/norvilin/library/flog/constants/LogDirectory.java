/*
 * Builds the paths of Flog's folder tree from a base folder path: a "flog" folder holding a
 * "config" file, a "logs" folder and a "crash" folder. Each method only builds a File path and
 * creates nothing on disk.
 */
package com.norvilin.library.flog.constants;

import java.io.File;

/** The folder tree Flog keeps under the app's data folder. */
public class LogDirectory {

    public static File getRootFolder(String folderPath) {
        return new File(folderPath, "flog");
    }

    public static File getConfigFile(String folderPath) {
        return new File(getRootFolder(folderPath), "config");
    }

    public static File getLogFolder(String folderPath) {
        return new File(getRootFolder(folderPath), "logs");
    }

    public static File getCrashFolder(String folderPath) {
        return new File(getRootFolder(folderPath), "crash");
    }
}
