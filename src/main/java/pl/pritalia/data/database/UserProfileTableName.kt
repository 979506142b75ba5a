/*
 * Yields a string by decoding a fixed literal through SecretKeyProvider on each invoke; as a () ->
 * String it can be passed wherever a string supplier is expected.
 */
package pl.pritalia.data.database

import pl.pritalia.util.SecretKeyProvider

internal object UserProfileTableName : () -> String {
    /**
     *  SELECT..........FROM [........]
     *                        ^
     *                        |
     *                        this name
     * */
    override operator fun invoke(): String {
        val result: String = SecretKeyProvider.decode("X2TqNRkgIlVhAaNsZJbwCCM0DmUkBPkuSBNnIRkfOfer")
        return result
    }
}
