/*
 * Forwards the chip attribute values to the view model's filter attribute list, passing false as
 * the first argument.
 */
package pl.pritalia.activity.search.results

import pl.pritalia.data.model.ProductTemplateAttributeValue

fun SearchResultsViewModel.applyChipAttributeValues(chipsAttributeValues: MutableList<ProductTemplateAttributeValue>) {
    setFilterAttributeValuesList(false, chipsAttributeValues)
}
