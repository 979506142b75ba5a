/*
 * Mirrors the published-announcements screen for unpublished ones: it reads
 * unpublishedAnnouncements and its own paging state from the same view state. Page requests are
 * tagged with OfferType.unpublished, so both screens can send through one onUiAction while each
 * asks for its own list.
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
fun UnpublishedAnnouncementsScreen(
    modifier: Modifier = Modifier,
    viewState: AnnouncementsViewState,
    onUiAction: (AnnouncementsViewModel.UiAction) -> Unit,
) {
    val context = LocalContext.current
    // run makes the view-state fields readable without a prefix; its return value is not used.
    viewState.run {
        // The placeholder is shown alone, not instead of the grid, which is still composed below
        // it with an empty product list.
        if (unpublishedAnnouncements.isEmpty()) EmptyAnnouncementsList()
        PaginatedGrid(
            modifier = modifier,
            products = unpublishedAnnouncements,
            pagingState = unpublishedAnnouncementsPagingState,
            onFetchNextPage = { onUiAction(AnnouncementsViewModel.UiAction.OnFetchNextPage(OfferType.unpublished)) },
            onProductClicked = {
                onUiAction(AnnouncementsViewModel.UiAction.OnAnnouncementClick(it.id, context))
            },
        )
    }
}
