/*
 * Supplies ViewModelProvider with a RatingViewModel built from the Application and launching
 * Intent; create ignores modelClass, so the result is cast unchecked.
 */
package pl.pritalia.activity.rating

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RatingViewModelFactory(val application: Application, private val data: Intent?) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RatingViewModel(application, data) as T
    }
}
