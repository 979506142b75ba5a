/*
 * Adapts MainViewModelFactory to ViewModelProvider.Factory, building the view model with the
 * stored Application.
 */
package pl.pritalia.activity.main

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ProvidesMainViewModelFactory(
    private val assistedFactory: MainViewModelFactory,
    private val application: Application
): ViewModelProvider.Factory {

    /**
     * modelClass is not consulted; the created model is returned through an unchecked cast to T,
     * which the Suppress annotation covers.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(application) as T
}
