/*
 * Unchecked exception for cryptographic failures; it need not be declared, and the two-argument
 * constructor keeps the underlying cause.
 */
package com.norvilin.library.flog.util.data.SecureSharedPreferences;

/**
 * Exception thrown if a cryptographic operation failed.
 */
public class CryptoFailedException extends RuntimeException {

    public CryptoFailedException(String detailMessage) {
        super(detailMessage);
    }

    public CryptoFailedException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

}
