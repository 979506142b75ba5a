/*
 * Returns a string from a function object, decoding its fixed literal with SecretKeyProvider on
 * each invoke rather than holding a stored value.
 */
package pl.pritalia.data.database

import pl.pritalia.util.SecretKeyProvider

internal object PhoneFieldName : () -> String {
    /**
     *  SELECT [........]
     *  ^
     *  |
     *  this name
     * */
    override operator fun invoke(): String {
        val result: String = SecretKeyProvider.decode("Xzh5I6Z5EqN6DNWiIQC4GfA1OJWiAHRjGAI6XBMhNZov")
        return result
    }
}
