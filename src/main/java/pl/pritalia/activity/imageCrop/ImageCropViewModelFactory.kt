/*
 * Supplies ViewModelProvider with an ImageCropViewModel built from the application and the
 * possibly null launching intent, cast unchecked to whatever class was requested.
 */
package pl.pritalia.activity.imageCrop

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ImageCropViewModelFactory(val application: Application,
                                private val data: Intent?) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return ImageCropViewModel(application = application, data = data) as T
    }
}
