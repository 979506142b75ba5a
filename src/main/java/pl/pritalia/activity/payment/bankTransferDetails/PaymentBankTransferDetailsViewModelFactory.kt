/*
 * Supplies ViewModelProvider with a bank-transfer details model built from the application and the
 * possibly null launching Intent.
 */
package pl.pritalia.activity.payment.bankTransferDetails

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class PaymentBankTransferDetailsViewModelFactory(val application: Application, private val data: Intent?) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PaymentBankTransferDetailsViewModel(application, data) as T
    }
}
