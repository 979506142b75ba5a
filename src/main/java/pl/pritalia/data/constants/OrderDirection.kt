/*
 * A Serializable sort direction; each constant holds the ascending or descending value text from
 * SecretKeyProvider's API values.
 */
package pl.pritalia.data.constants

import java.io.Serializable

import pl.pritalia.util.SecretKeyProvider

enum class OrderDirection(val value: String): Serializable {
    ASCENDING(SecretKeyProvider.API.Values.asc()),
    DESCENDING(SecretKeyProvider.API.Values.desc());
}
