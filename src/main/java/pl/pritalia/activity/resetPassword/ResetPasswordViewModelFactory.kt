/*
 * Builds a ResetPasswordViewModel from the stored application and intent for any requested class,
 * using an unchecked cast to T.
 */
package pl.pritalia.activity.resetPassword

import android.app.Application
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ResetPasswordViewModelFactory(
    private val application: Application,
    private val intent: Intent
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ResetPasswordViewModel(application, intent) as T
    }
}
