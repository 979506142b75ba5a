/*
 * Serves a string through a () -> String object, where each invoke call runs
 * SecretKeyProvider.decode on one fixed literal and returns it.
 */
package pl.pritalia.data.database

import pl.pritalia.util.SecretKeyProvider

internal object UpdatedAtFieldName : () -> String {
    /**
     *  SELECT [........]
     *  ^
     *  |
     *  this name
     * */
    override operator fun invoke(): String {
        val result: String = SecretKeyProvider.decode("XzIdNVYbJgu6OWM8CoQ7LcWuGeZ1ADOzSCRiEVVdWiA6")
        return result
    }
}
