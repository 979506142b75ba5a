package pl.pritalia.activity.search.results

import android.app.Application
import android.content.Intent
import dagger.assisted.AssistedFactory

@AssistedFactory
interface SearchResultFactory {
    /**
     * Dagger generates the implementation; the application and the screen's intent are supplied
     * by the caller, not injected.
     */
    fun create(application: Application, intent: Intent?): SearchResultsViewModel
}
