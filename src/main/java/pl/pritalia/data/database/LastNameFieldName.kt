/*
 * Provides a string through a () -> String object; every invocation decodes the same fixed literal
 * with SecretKeyProvider and keeps nothing between calls.
 */
package pl.pritalia.data.database

import pl.pritalia.util.SecretKeyProvider

internal object LastNameFieldName : () -> String {
    /**
     *  SELECT [........]
     *  ^
     *  |
     *  this name
     * */
    override operator fun invoke(): String {
        val result: String = SecretKeyProvider.decode("XzlkXWR6BiNcWDXoXdvqJUAsBdP1QNG5DZO5XvSwPgO4")
        return result
    }
}
