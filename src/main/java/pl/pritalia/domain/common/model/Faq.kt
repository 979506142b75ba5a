/*
 * One FAQ entry: an id with its question and answer.
 */
package pl.pritalia.domain.common.model

data class Faq(
    val id: Int,
    val question: String,
    val answer: String,
)
