/*
 * Holds the URL of the image to show, read from the intent's URL extra and exposed read-only as
 * imageUrl. A back press is turned into a finish request through the base view model, which the
 * activity observes.
 */
package pl.pritalia.activity.imageDisplay

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.Extras

class FullscreenImageViewModel(application: Application, intent: Intent) : BaseViewModel(application, intent) {

    private val mutableImageUrl = MutableLiveData(intent.getStringExtra(Extras.URL))
    val imageUrl: LiveData<String>
        get() = mutableImageUrl

    val data = intent

    private fun setImageUrl(async: Boolean, imageUrl: String?) {
        // postValue can be called from any thread, but setting value directly must happen on the
        // main thread.
        if (async) mutableImageUrl.postValue(imageUrl) else mutableImageUrl.value = imageUrl
    }

    companion object {
        const val TAG = "FullscreenImageViewModel"
    }

    fun onBackPressed() {
        // The request is made with the non-async flag, so this must run on the main thread.
        setFinishRequested(false, Triple(0, null, false))
    }

    override fun onCleared() {
        super.onCleared()
    }

}
