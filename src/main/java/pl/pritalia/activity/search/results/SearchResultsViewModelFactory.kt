/*
 * Adapts SearchResultFactory to ViewModelProvider.Factory: each create call, whatever modelClass
 * is asked for, returns factory.create with the stored application and intent, cast to T without a
 * check.
 */
package pl.pritalia.activity.search.results

import android.app.Application
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class SearchResultsViewModelFactory(
    private val factory: SearchResultFactory,
    private val application: Application,
    private val data: Intent,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(application, data) as T
}
