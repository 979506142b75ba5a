/*
 * Unchecked exception with a message and an optional cause, so callers need not declare or catch
 * it.
 */
package pl.pritalia.util.SecurePreferences;

public class CryptoFailedException extends RuntimeException
{
    public CryptoFailedException(String message)
    {
        super(message);
    }

    public CryptoFailedException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
