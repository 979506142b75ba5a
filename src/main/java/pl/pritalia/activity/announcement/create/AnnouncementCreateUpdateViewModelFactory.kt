package pl.pritalia.activity.announcement.create

import android.app.Application
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands the launching Intent, which may be null, to the view model unchanged.
 */
class AnnouncementCreateUpdateViewModelFactory(val application: Application, private val data: Intent?):
    ViewModelProvider.Factory {

    /**
     * Creates a new instance of the given [Class].
     *
     * @param modelClass    a `Class` whose instance is requested
     * @param T             The type parameter for the ViewModel.
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The same view model type is built for any modelClass, so the cast cannot be checked.
        @Suppress("UNCHECKED_CAST")
        return (AnnouncementCreateUpdateViewModel(application, data) as T)
    }
}
