/*
 * Builds a SortOrderViewModel from the stored Application and Intent, whatever model class is
 * requested, so the view model receives its launch data.
 */
package pl.pritalia.activity.search.sortOrder

import android.app.Application
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SortOrderViewModelFactory(private val application: Application, private val intent: Intent) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SortOrderViewModel(application, intent) as T
    }
}
