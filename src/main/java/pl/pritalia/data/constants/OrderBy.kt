/*
 * Serializable sort keys, each holding the API field name that SecretKeyProvider supplies for id,
 * price or creation time.
 */
package pl.pritalia.data.constants

import java.io.Serializable

import pl.pritalia.util.SecretKeyProvider

enum class OrderBy(val value: String): Serializable {
    ID(SecretKeyProvider.API.Fields.id()),
    PRICE(SecretKeyProvider.API.Fields.price()),
    CREATED_AT(SecretKeyProvider.API.Fields.createdAt());
}
