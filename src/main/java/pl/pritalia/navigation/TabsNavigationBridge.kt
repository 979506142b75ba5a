/*
 * A singleton channel that lets navigators outside the main screen send tab navigation events to
 * whoever collects externalEvent.
 */
package pl.pritalia.navigation

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import pl.pritalia.activity.main.ExternalMainNavEvent

@Singleton
class TabsNavigationBridge @Inject constructor() {

    /**
     * The buffered capacity lets trySend succeed before any collector runs. receiveAsFlow hands
     * each event to only one collector, not to all of them.
     */
    private val mutableExternalEvent = Channel<ExternalMainNavEvent>(Channel.BUFFERED)
    internal val externalEvent: Flow<ExternalMainNavEvent> = mutableExternalEvent.receiveAsFlow()

    fun navigateProfileDetails() {
        mutableExternalEvent.trySend(ExternalMainNavEvent.NavigateProfileDetails)
    }
}
