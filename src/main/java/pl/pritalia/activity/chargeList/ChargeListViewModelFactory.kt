/*
 * Creates a ChargeListViewModel from the stored application and optional intent for a
 * ViewModelProvider, returning it whatever model class is requested.
 */
package pl.pritalia.activity.chargeList

import android.app.Application
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ChargeListViewModelFactory(val application: Application, private val data: Intent?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>) = ChargeListViewModel(application, data) as T
}
