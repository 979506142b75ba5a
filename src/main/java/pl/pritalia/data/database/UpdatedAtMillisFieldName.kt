/*
 * Yields a string from a function object by decoding a fixed literal with SecretKeyProvider every
 * time it is invoked, caching nothing itself.
 */
package pl.pritalia.data.database

import pl.pritalia.util.SecretKeyProvider

internal object UpdatedAtMillisFieldName : () -> String {
    /**
     *  SELECT [........]
     *  ^
     *  |
     *  this name
     * */
    override operator fun invoke(): String {
        val result: String = SecretKeyProvider.decode("XzaxS9KqN8G8FEMoOYF6FJQtCSC1EHCxVGYoYaQcJCth")
        return result
    }
}
