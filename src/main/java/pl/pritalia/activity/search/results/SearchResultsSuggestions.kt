/*
 * Builds search suggestions by placing the typed text between two random alphabetic words, then
 * publishes them paired with that text. It also shows the results button and clears the suggestion
 * job reference.
 */
package pl.pritalia.activity.search.results

import org.apache.commons.lang3.RandomStringUtils
import org.apache.commons.lang3.RandomUtils
import pl.pritalia.data.model.SearchSuggestionTextItem

suspend fun SearchResultsViewModel.onSearchTextInputSuggestions(value: String) {
    val suggestions: MutableList<SearchSuggestionTextItem> = mutableListOf()

    val operations = RandomUtils.nextInt(5, 20)
    // nextInt(5, 20) returns 5 to 19, and 0..operations is inclusive, so between 6 and 20
    // suggestions are made. For example, a draw of 5 yields 6.
    for (operation in 0..operations) {
        // Word lengths grow with the index: index 0 gives 5 to 9 letters before the text and 8 to
        // 14 after it.
        val part1 = RandomStringUtils.randomAlphabetic(5 + operation, 10 + operation)
        val part2 = value
        val part3 = RandomStringUtils.randomAlphabetic(8 + operation, 15 + operation)

        val query = "$part1 $part2 $part3"
        suggestions.add(SearchSuggestionTextItem(value, query))
    }
    setSearchSuggestionTextList(
        true,
        Pair(value, suggestions)
    )

    manageShowResultsFabVisibility(true)

    searchSuggestionListJob = null
}
