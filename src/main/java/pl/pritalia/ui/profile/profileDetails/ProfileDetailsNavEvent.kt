/*
 * Lists the one-off navigation targets of the profile details screen; only static pages carry a
 * payload.
 */
package pl.pritalia.ui.profile.profileDetails

import pl.pritalia.domain.common.model.StaticPageType

sealed interface ProfileDetailsNavEvent {

    data class NavigateStaticPage(val value: StaticPageType) : ProfileDetailsNavEvent
    object NavigateFaq : ProfileDetailsNavEvent
    object NavigateSplash : ProfileDetailsNavEvent
    object NavigateContact : ProfileDetailsNavEvent
    object NavigateChangePassword : ProfileDetailsNavEvent

}
