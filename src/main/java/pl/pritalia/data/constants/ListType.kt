/*
 * A Serializable tag naming one of three list kinds: category, product or announcement.
 */
package pl.pritalia.data.constants

import java.io.Serializable

enum class ListType: Serializable {
    CATEGORY,
    PRODUCT,
    ANNOUNCEMENT
}
