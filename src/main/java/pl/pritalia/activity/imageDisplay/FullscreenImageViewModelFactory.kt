/*
 * Gives ViewModelProvider a way to build FullscreenImageViewModel from an application and an
 * intent, because that view model needs both as constructor arguments.
 */
package pl.pritalia.activity.imageDisplay

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FullscreenImageViewModelFactory(val application: Application, val intent: Intent) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked: a FullscreenImageViewModel is returned whatever modelClass is
        // requested.
        return FullscreenImageViewModel(application, intent) as T
    }
}
