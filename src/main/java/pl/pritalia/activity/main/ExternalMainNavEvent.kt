/*
 * Sealed navigation event type whose one case requests the profile details destination.
 */
package pl.pritalia.activity.main

internal sealed interface ExternalMainNavEvent {
    object NavigateProfileDetails : ExternalMainNavEvent
}
