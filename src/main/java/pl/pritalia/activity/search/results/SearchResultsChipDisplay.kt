package pl.pritalia.activity.search.results

/**
 * Chip selections go through the same filter setter, with false as the flag.
 */
fun SearchResultsViewModel.applyChipAttributeValues(chipsAttributeValues: MutableList<AttributeValue>) {
    setFilterAttributeValuesList(false, chipsAttributeValues)
}
