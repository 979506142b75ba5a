/*
 * Lets ViewModelProvider build FullscreenImageListViewModel with the application and intent, which
 * the default factory cannot pass to its constructor.
 */
package pl.pritalia.activity.fullscreenImageListDisplay

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FullscreenImageListViewModelFactory(val application: Application, val intent: Intent) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The view model is returned for any requested class, so the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        return FullscreenImageListViewModel(application, intent) as T
    }
}
