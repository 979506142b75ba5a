/*
 * Gives ViewModelProvider a ResetPasswordInputViewModel built from the stored Application and
 * Intent, for any requested class, through an unchecked cast.
 */
package pl.pritalia.activity.resetPassword.input

import android.app.Application
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ResetPasswordInputViewModelFactory(private val application: Application, private val intent: Intent): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ResetPasswordInputViewModel(application, intent) as T
    }
}
