/*
 * Factory that passes the Application and launching Intent into ResetPasswordSuccessViewModel.
 */
package pl.pritalia.activity.resetPasswordSuccess

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ResetPasswordSuccessViewModelFactory(
    private val application: Application,
    private val intent: Intent
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Builds this view model whatever modelClass is requested and casts it to T.
        return ResetPasswordSuccessViewModel(application, intent) as T
    }

}
