/*
 * Serializable question-and-answer pair whose JSON keys come straight from its property names.
 */
package pl.pritalia.model.common.location

import kotlinx.serialization.Serializable

@Serializable
data class FaqNetwork(
    val id: Int,
    val question: String,
    val answer: String
)
