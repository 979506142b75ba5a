/*
 * Loads paged lists of published and unpublished announcements into one state flow, and opens an
 * announcement's owner details when one is clicked. Creating the view model starts a reset load of
 * both lists. The UI then sends UiActions through onUiAction: a next-page request appends the
 * following page for its type, and a tab selection only records the index. Each request runs
 * inside withProgressBar, whose callback sets the loading flag of the matching paging state, or
 * the screen-wide isLoading for a click. Failures are only logged and leave the state unchanged.
 */
package pl.pritalia.ui.profile.transactions.annoucements

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.usecase.GetAnnouncementDetailsUseCase
import pl.pritalia.domain.profile.model.OfferType
import pl.pritalia.domain.profile.usecase.GetAnnouncementsUseCase
import pl.pritalia.ui.profile.navigation.ProfileExternalNavigation
import pl.pritalia.ui.util.utils.doNothing
import pl.pritalia.ui.util.utils.extensions.withProgressBar

@HiltViewModel
class AnnouncementsViewModel @Inject constructor(
    private val getAnnouncementsUseCase: GetAnnouncementsUseCase,
    private val profileExternalNavigation: ProfileExternalNavigation,
    private val getAnnouncementDetailsUseCase: GetAnnouncementDetailsUseCase
) : ViewModel() {

    /**
     * Every update copies the current value, so any fields an update does not name keep their
     * previous values.
     */
    private val mutableViewState = MutableStateFlow(AnnouncementsViewState())
    val viewState: StateFlow<AnnouncementsViewState> = mutableViewState.asStateFlow()

    /**
     * With a buffered channel, events wait until a collector arrives, and receiveAsFlow hands each
     * event to only one collector.
     */
    private val mutableNavEvent = Channel<NavEvent>(Channel.BUFFERED)
    val navEvent: Flow<NavEvent> = mutableNavEvent.receiveAsFlow()

    init {
        onInit()
    }

    sealed interface UiAction {
        data class OnFetchNextPage(val type: OfferType): UiAction
        /**
         * The Context is not stored in state; it is passed straight to the navigation call.
         */
        data class OnAnnouncementClick(val id: Int, val context: Context) : UiAction
        data class OnTabSelected(val index: Int): UiAction
    }

    sealed interface NavEvent {
        data class NavigateAnnouncementDetails(val id: Int) : NavEvent
    }

    fun onUiAction(action: UiAction) = when (action) {
        is UiAction.OnFetchNextPage -> {
            // A next-page request never resets, so the new page is added after the items already
            // loaded.
            getAnnouncements(action.type, resetPagination = false)
        }
        is UiAction.OnAnnouncementClick -> {
            onAnnouncementClicked(action.id, action.context)
        }
        is UiAction.OnTabSelected -> {
            onTabSelected(action.index)
        }
    }

    private fun onInit() {
        // Both lists load with a reset when the view model is created, so each starts from its
        // first page.
        getPublishedAnnouncements(true)
        getUnpublishedAnnouncements(true)
    }

    private fun onTabSelected(index: Int) {
        // The index is stored as given, with no range check.
        mutableViewState.value = mutableViewState.value.copy(selectedTab = index)
    }

    private fun getAnnouncements(type: OfferType, resetPagination: Boolean) {
        when(type){
            OfferType.published -> getPublishedAnnouncements(resetPagination)
            OfferType.unpublished -> getUnpublishedAnnouncements(resetPagination)
            else -> doNothing()
        }
    }

    private fun getPublishedAnnouncements(resetPagination: Boolean) {
        withProgressBar({ isLoading ->
            mutableViewState.value = mutableViewState.value.copy(
                publishedAnnouncementsPagingState = mutableViewState.value.publishedAnnouncementsPagingState.copy(isLoading)
            )
        }) {
            val response = getAnnouncementsUseCase.invoke(resetPagination, OfferType.published)

            if (response is DomainResponse.Success) {
                val responseData = response.data
                // Example: with 20 items shown and a page of 10 returned, a next-page load gives
                // 30 items, while a reset gives just those 10.
                val newAnnouncements = buildList {
                    if (!resetPagination) {
                        addAll(viewState.value.publishedAnnouncements)
                    }
                    addAll(responseData)
                }
                mutableViewState.value = mutableViewState.value.copy(
                    publishedAnnouncements = newAnnouncements
                )
            }

            // On failure, the error code and message are logged and the list keeps its current
            // items.
            if (response is DomainResponse.Failure) {
                Log.e("ANNOUNCEMENTS_TAG", "${response.code}: ${response.message}")
            }
        }
    }

    private fun getUnpublishedAnnouncements(resetPagination: Boolean) {
        withProgressBar({ isLoading ->
            mutableViewState.value = mutableViewState.value.copy(
                unpublishedAnnouncementsPagingState = mutableViewState.value.unpublishedAnnouncementsPagingState.copy(isLoading)
            )
        }) {
            val response = getAnnouncementsUseCase.invoke(resetPagination, OfferType.unpublished)

            if (response is DomainResponse.Success) {
                val responseData = response.data
                // The same merge rule applies: keep the existing items unless resetting, then
                // append the new page.
                val newAnnouncements = buildList {
                    if (!resetPagination) {
                        addAll(viewState.value.unpublishedAnnouncements)
                    }
                    addAll(responseData)
                }
                mutableViewState.value = mutableViewState.value.copy(
                    unpublishedAnnouncements = newAnnouncements
                )
            }

            if (response is DomainResponse.Failure) {
                Log.e("ANNOUNCEMENTS_TAG", "${response.code}: ${response.message}")
            }
        }
    }

    private fun onAnnouncementClicked(id: Int, context: Context) {
        withProgressBar({
            // A click shows the screen-wide loading flag rather than either list's paging flag.
            mutableViewState.value = mutableViewState.value.copy(isLoading = it)
        }) {
            val announcementDetails = getAnnouncementDetailsUseCase.invoke(id)
            if (announcementDetails is DomainResponse.Success) {
                // Navigation happens only after the details have loaded, and it receives both the
                // id and the fetched data.
                profileExternalNavigation.navigateAnnouncementOwnerDetails(id, announcementDetails.data, context)
            }
            if (announcementDetails is DomainResponse.Failure)
                Log.e("ANNOUNCEMENTS_TAG", "${announcementDetails.code}: ${announcementDetails.message}")
        }
    }
}
