/*
 * Unchecked exception that carries only a message for missing internet connectivity.
 */
package pl.pritalia.util.exception

class NoInternetConnectionException(message: String) : RuntimeException(message)
