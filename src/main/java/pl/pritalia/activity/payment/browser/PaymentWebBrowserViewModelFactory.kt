/*
 * Builds a PaymentWebBrowserViewModel from the application and the optional Intent, whatever class
 * is requested, and casts it unchecked to T.
 */
package pl.pritalia.activity.payment.browser

import android.app.Application
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PaymentWebBrowserViewModelFactory(
    val application: Application,
    private val data: Intent?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PaymentWebBrowserViewModel(
            application,
            data
        ) as T
    }
}
