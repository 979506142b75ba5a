/*
 * Integer codes for the four HTTP verbs; as initialised, each code equals the matching HttpMethod
 * constant's ordinal().
 */
package pl.pritalia.util.lightningNetworking;

public class RequestMethod {
    public static int PUT = 0;
    public static int GET = 1;
    public static int POST = 2;
    public static int DELETE = 3;

    /**
     * Any int other than the four codes, such as 7 or -1, yields null.
     */
    public static String getName(int method) {
        if (method == PUT) {
            return "PUT";
        } else if (method == GET) {
            return "GET";
        } else if (method == POST) {
            return "POST";
        } else if (method == DELETE) {
            return "DELETE";
        } else {
            return null;
        }
    }
}
