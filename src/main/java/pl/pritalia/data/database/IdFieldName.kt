/*
 * Acts as a string supplier: each invoke call passes one fixed literal to SecretKeyProvider.decode
 * and returns its result unchanged.
 */
package pl.pritalia.data.database

import pl.pritalia.util.SecretKeyProvider

internal object IdFieldName : () -> String {
    /**
     *  SELECT [........]
     *  ^
     *  |
     *  this name
     * */
    override operator fun invoke(): String {
        val result: String = SecretKeyProvider.decode("X2IsWBVwXJOdTKKhMDF8PIPzIqAjBzM1CHKdM1LnO4I7")
        return result
    }
}
