/*
 * Shows the empty-list text when resultList holds no AnnouncementItem, and then publishes
 * resultList as the announcement list.
 */
package pl.pritalia.activity.search.results

import pl.pritalia.data.model.AnnouncementItem

internal fun SearchResultsViewModel.updateAnnouncementListEmptyState(resultList: List<Any>) {
    setEmptyListTextVisibility(false, resultList.count { it is AnnouncementItem } == 0)
    setAnnouncementList(false, resultList)
}
