/*
 * Builds a PriceProposalViewModel from the Application and the launching intent, whatever model
 * class is requested, for use by ViewModelProvider.
 */
package pl.pritalia.activity.priceProposal

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PriceProposalViewModelFactory(
    val application: Application,
    private val data: Intent?,
) :
    ViewModelProvider.Factory {

    //region Create
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PriceProposalViewModel(application, data) as T
    }
    //endregion

}
