/*
 * Four HTTP verbs whose declaration order fixes ordinal(): PUT 0, GET 1, POST 2, DELETE 3.
 */
package pl.pritalia.util.lightningNetworking;

public enum HttpMethod {
    PUT,
    GET,
    POST,
    DELETE
}
