/*
 * Reads a title, a list of image URLs and a start index from the intent and exposes them as
 * LiveData for the activity. The init block sets the title at once. A coroutine on
 * Dispatchers.Default then posts the list, waits 100 ms and posts the position, so the adapter has
 * the list before the pager is asked to jump.
 */
package pl.pritalia.activity.fullscreenImageListDisplay

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.Extras

class FullscreenImageListViewModel(application: Application, val data: Intent) : BaseViewModel(application, data) {

    /**
     * Starts as an empty list, so the first observed value hides the page dots.
     */
    private val _imageUrls = MutableLiveData<List<String>>(arrayListOf())
    val imageUrls: LiveData<List<String>> get() = _imageUrls
    /**
     * Stays null until the init coroutine posts the start index.
     */
    private val _position = MutableLiveData<Int?>(null)
    val position: LiveData<Int?> get() = _position

    init {
        setTitle(false, data.getStringExtra(Extras.TITLE))
        viewModelScope.launch(Dispatchers.Default) {
            // If the extra is missing or is not an ArrayList, the as? cast gives null and an empty
            // list is used.
            val list: ArrayList<String> = data.getSerializableExtra(Extras.LIST) as? ArrayList<String> ?: arrayListOf()
            setImageUrls(true, list)

            // Gives the posted list time to reach the adapter before setCurrentItem runs.
            delay(100)

            // Defaults to 0, the first page.
            val initPosition = data.getIntExtra(Extras.POSITION, 0)
            Log.d(TAG, "list.size -> ${list.size} / initPosition -> $initPosition")
            setPosition(true, initPosition)
        }
    }

    /**
     * postValue can be called from a background thread and is delivered later on the main thread;
     * setValue must run on the main thread and notifies observers at once.
     */
    private fun setPosition(async: Boolean, value: Int?) {
        if (async) _position.postValue(value) else _position.setValue(value)
    }

    private fun setImageUrls(async: Boolean, value: List<String>) {
        if (async) _imageUrls.postValue(value) else _imageUrls.setValue(value)
    }

    fun onBackPressed() = setFinishRequested(false, Triple(0, null, false))

    override fun onCleared() {
        super.onCleared()
    }

    companion object { const val TAG = "FullscreenImageListViewModel" }
}
