/*
 * Builds a BaseViewModel from the application and the optional launching Intent for any requested
 * model class, then casts it to T.
 */
package pl.pritalia.activity.base

import android.app.Application
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory(val application: Application, private val data: Intent?) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BaseViewModel(application, data) as T
    }
}
