package pl.pritalia.util.lightningNetworking.exception;

/**
 * Since only 4 methods are supported {@link pl.pritalia.util.lightningNetworking.HttpMethod}, client wants to use url connection, whose method is not supported,
 * an exception is thrown.
 */
public class HttpMethodNotSupportedException extends RuntimeException  {

    /**
     * Unchecked, so request code can throw it without declaring it.
     */
    public HttpMethodNotSupportedException(String message) {
        super(message);
    }
}
