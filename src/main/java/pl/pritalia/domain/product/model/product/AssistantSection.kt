/*
 * Holds one assistant's titled list of offers, plus filter categories that default to an empty
 * list.
 */
package pl.pritalia.domain.product.model.product

import pl.pritalia.domain.product.model.SimpleCategory

data class AssistantSection(
    val assistantCode: String,
    val title: String,
    val offers: List<AssistantSectionItem>,
    val filterCategory: List<SimpleCategory> = emptyList()
)
