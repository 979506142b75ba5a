/*
 * Publishes resultList as the announcement list, and then resets the paging state.
 */
package pl.pritalia.activity.search.results

private fun SearchResultsViewModel.setAnnouncementListAndResetPage(resultList: List<Any>) = setAnnouncementList(false, resultList).also {
    page.reset()
}
