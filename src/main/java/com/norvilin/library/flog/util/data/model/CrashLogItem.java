/*
 * Holds one crash record: every LogItem field, plus the thrown exception's class name, message,
 * root cause message and stack trace, and a file name, method name and line number. It is a plain
 * mutable bean, so fields stay null or 0 until their setters are called, and no setter checks its
 * value.
 */
package com.norvilin.library.flog.util.data.model;

/** One stored crash: a log entry plus where and what was thrown. */
public class CrashLogItem extends LogItem {

    private String fileName;
    /**
     * An int, so it stays 0 until set, and 0 also stands for a line number that was never filled
     * in.
     */
    private int lineNumber;
    private String exceptionName;
    private String methodName;
    private String rootCauseMessage;
    private String message;
    private String stacktrace;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getExceptionName() {
        return exceptionName;
    }

    public void setExceptionName(String exceptionName) {
        this.exceptionName = exceptionName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getRootCauseMessage() {
        return rootCauseMessage;
    }

    public void setRootCauseMessage(String rootCauseMessage) {
        this.rootCauseMessage = rootCauseMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStacktrace() {
        return stacktrace;
    }

    public void setStacktrace(String stacktrace) {
        this.stacktrace = stacktrace;
    }

}
