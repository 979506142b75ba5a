/*
 * Works as a string supplier whose invoke decodes the same fixed literal through SecretKeyProvider
 * on every call and returns the result.
 */
package pl.pritalia.data.database

import pl.pritalia.util.SecretKeyProvider

internal object UserFieldName : () -> String {
    /**
     *  SELECT [........]
     *  ^
     *  |
     *  this name
     * */
    override operator fun invoke(): String {
        val result: String = SecretKeyProvider.decode("XzknVLTaRMNfIuN7NgS8KzCaTUXnNfEsZ7DsQVEdCPQ2")
        return result
    }
}
