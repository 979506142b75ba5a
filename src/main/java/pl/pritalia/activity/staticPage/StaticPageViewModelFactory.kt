/*
 * Builds a StaticPageViewModel whenever a ViewModelProvider asks this factory for a model. It
 * passes on the application and the Intent given at construction, which may be null.
 */
package pl.pritalia.activity.staticPage

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StaticPageViewModelFactory(val application: Application, private val data: Intent?) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored: this factory always builds a StaticPageViewModel.
        return StaticPageViewModel(application, data) as T
    }
}
