package com.norvilin.library.flog.util.data.SecureSharedPreferences;

/**
 * Exception thrown if the app fails to access Android's KeyStore.
 */

public class KeyStoreAccessException extends RuntimeException {
    /**
     * Unchecked, so KeyStore failures propagate without throws clauses.
     */
    public KeyStoreAccessException(String detailMessage) {
        super(detailMessage);
    }

    public KeyStoreAccessException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
