/*
 * Unchecked exception with a message and an optional cause, so throwing methods need no throws
 * clause.
 */
package pl.pritalia.util.SecurePreferences;

public class KeyStoreAccessException extends RuntimeException
{
    public KeyStoreAccessException(String message)
    {
        super(message);
    }

    public KeyStoreAccessException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
