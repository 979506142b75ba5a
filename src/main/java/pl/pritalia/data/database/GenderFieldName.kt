/*
 * Supplies a string as a no-argument function object, calling SecretKeyProvider.decode on a fixed
 * literal at every invocation without storing it.
 */
package pl.pritalia.data.database

import pl.pritalia.util.SecretKeyProvider

internal object GenderFieldName : () -> String {
    /**
     *  SELECT [........]
     *  ^
     *  |
     *  this name
     * */
    override operator fun invoke(): String {
        val result: String = SecretKeyProvider.decode("X2A2MORuOCBgKut7GCGvNIBxBNN9HROiGGGtXDUzXPOf")
        return result
    }
}
