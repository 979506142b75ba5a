/*
 * Derives storage key names by hashing the prefixed name into a decimal string, and USERNAME
 * computes its key once on first use.
 */
package pl.pritalia.util.SecurePreferences

object SecureKeyAlias {
    const val PREFIX = "secure_key_alias_"

    val USERNAME by lazy { get("username") }

    internal fun get(content: String) = "$PREFIX$content".hashCode().toString()
}
