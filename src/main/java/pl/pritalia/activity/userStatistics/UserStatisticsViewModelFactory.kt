/*
 * Builds a UserStatisticsViewModel whenever a ViewModelProvider asks this factory for a model. It
 * passes on the application and the Intent given at construction, which may be null.
 */
package pl.pritalia.activity.userStatistics

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UserStatisticsViewModelFactory(val application: Application, private val data: Intent?) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored: this factory always builds a UserStatisticsViewModel.
        return UserStatisticsViewModel(application, data) as T
    }
}
