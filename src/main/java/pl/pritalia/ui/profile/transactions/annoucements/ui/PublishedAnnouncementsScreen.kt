/*
 * Shows the user's published announcements from the shared view state as a paginated grid, and
 * turns grid events into view-model actions. Requests for the next page are tagged with
 * OfferType.published, and a click sends the item's id together with the Context read here.
 */
package pl.pritalia.ui.profile.transactions.annoucements.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import pl.pritalia.domain.profile.model.OfferType
import pl.pritalia.ui.profile.transactions.annoucements.AnnouncementsViewModel
import pl.pritalia.ui.profile.transactions.annoucements.AnnouncementsViewState
import pl.pritalia.ui.profile.transactions.ui.PaginatedGrid
import pl.pritalia.ui.util.emptyList.EmptyAnnouncementsList

@Composable
fun PublishedAnnouncementsScreen(
    modifier: Modifier = Modifier,
    viewState: AnnouncementsViewState,
    onUiAction: (AnnouncementsViewModel.UiAction) -> Unit,
) {
    // The Context is read while composing, because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    viewState.run {
        // There is no else branch, so the grid below is composed in both cases; when the list is
        // empty it has no items and the placeholder shows above it.
        if (publishedAnnouncements.isEmpty()) EmptyAnnouncementsList()
        PaginatedGrid(
            modifier = modifier,
            products = publishedAnnouncements,
            pagingState = publishedAnnouncementsPagingState,
            onFetchNextPage = { onUiAction(AnnouncementsViewModel.UiAction.OnFetchNextPage(OfferType.published)) },
            onProductClicked = {
                onUiAction(AnnouncementsViewModel.UiAction.OnAnnouncementClick(it.id, context))
            },
        )
    }
}
