/*
 * Creates SocialMediaRequiredInformationViewModel from the Application and the optional launching
 * Intent, for use with ViewModelProvider.
 */
package pl.pritalia.activity.socialMediaRequiredInformation

import android.app.Application
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SocialMediaRequiredInformationViewModelFactory(val application: Application, private val data: Intent?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and the unchecked cast assumes the caller requested this view
        // model type.
        return SocialMediaRequiredInformationViewModel(application, data) as T
    }
}
