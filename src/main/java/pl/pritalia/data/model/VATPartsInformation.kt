/*
 * Pairs a piece of VAT text with a nullable length value.
 */
package pl.pritalia.data.model

class VATPartsInformation(
	var textLength: Int?,
	var text: String?
)
