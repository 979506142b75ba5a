/*
 * Builds a PickCategoryViewModel from the given Application and Intent for any requested model
 * class, casting it unchecked to T.
 */
package pl.pritalia.activity.pickCategory

import android.app.Application
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PickCategoryViewModelFactory constructor(
    val application: Application,
    private val data: Intent?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PickCategoryViewModel(application, data) as T
    }
}
