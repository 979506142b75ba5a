package pl.pritalia.activity.announcement.owner

import android.app.Application
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The Intent may be null and is passed on as is.
 */
class AnnouncementDetailsOwnerViewModelFactory(val application: Application, private val intent: Intent?):
    ViewModelProvider.Factory {

    /**
     * Creates a new instance of the given [Class].
     *
     * @param modelClass    a `Class` whose instance is requested
     * @param T             The type parameter for the ViewModel.
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The same view model type is returned for any modelClass, so the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        return (AnnouncementDetailsOwnerViewModel(application, intent) as T)
    }
}
