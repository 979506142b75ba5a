/*
 * Pairs a piece of postcode text with its length, both nullable.
 */
package pl.pritalia.data.model

data class PostcodePartsInformation(
    var textLength: Int?,
    var text: String?
    )
