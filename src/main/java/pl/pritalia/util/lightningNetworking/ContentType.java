/*
 * String constants for HTTP content negotiation: Values holds media type strings, and Fields holds
 * the header names they go with.
 */
package pl.pritalia.util.lightningNetworking;

public class ContentType {
    public static class Values {
        public static final String MULTIPART_FORM_DATA = "multipart/form-data";
        public static final String APPLICATION_JSON = "application/json";
        public static final String APPLICATION_FORM_DATA = "application/form-data";
        public static final String APPLICATION_X_WWW_FORM_URL_ENCODED = "application/x-www-form-urlencoded";
        public static final String APPLICATION_JSON_CHARSET_UTF_8 = "application/json;charset=utf-8";
    }



    /**
     * Header names to pair with the media types in Values, for example Content-Type with
     * APPLICATION_JSON.
     */
    public static class Fields {
        public static final String CONTENT_TYPE = "Content-Type";
        public static final String ACCEPT = "Accept";

    }



}
