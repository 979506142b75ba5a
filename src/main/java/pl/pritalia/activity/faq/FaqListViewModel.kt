/*
 * Loads the FAQ list off the main thread and exposes it as LiveData, with title, refresh and
 * snackbar state set through BaseViewModel. Construction sets the title and either starts the
 * first fetch or posts a no-network message; each later refresh takes the same fetch path. listJob
 * tracks the current fetch: a new fetch cancels the previous one, and a finishing fetch clears
 * listJob only if it is still the current job.
 */
package pl.pritalia.activity.faq

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.model.FaqItem
import pl.pritalia.util.Base.Networking
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

class FaqListViewModel(application: Application) : BaseViewModel(application, null) {
    companion object {
        const val TAG = "FaqListViewModel"
    }


    /**
     * Job of the fetch in flight, or null when none is running; it is replaced on each new fetch
     * and cleared by that job itself or in onCleared.
     */
    private var listJob: Job? = null

    private val mutableFaqList: MutableLiveData<List<FaqItem>> = MutableLiveData<List<FaqItem>>()

    val faqList: LiveData<List<FaqItem>>
        get() = mutableFaqList


    init {
        val instance = App.getInstance()

        setTitle(false, instance?.getString(R.string.faq))

        // When offline at creation, no request is made and only a NEGATIVE snackbar is posted; a
        // later pull-to-refresh retries the fetch.
        if (Networking.isOnline(getApplication())) {
            fetchOrGetFaqList()
        } else {
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
        }
    }


    override fun onCleared() {
        super.onCleared()

        if (listJob != null) {
            listJob?.cancel("new request")
            listJob = null
        }
    }


    /**
     * async selects postValue, which the IO coroutine needs, instead of setValue, which must run
     * on the main thread.
     */
    protected fun setFaqList(async: Boolean, value: List<FaqItem>) {
        if (async) {
            mutableFaqList.postValue(value)
        } else {
            mutableFaqList.setValue(value)
        }
    }


    fun onRefreshFaqListRequested() {
        fetchOrGetFaqList()
    }

    /**
     * Cancels any running request and fetches the FAQ list again.
     */
    private fun fetchOrGetFaqList() {
        if (listJob != null) {
            listJob?.cancel("new request")
        }

        // The job runs on Dispatchers.IO inside viewModelScope, so it is cancelled together with
        // the scope when the view model is cleared.
        listJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setIsRefreshing(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                val result = accountRepository.faqList()

                // This runs before the success check, so failed results also reach
                // securityLogOutIfNeeded.
                securityLogOutIfNeeded(result.result)

                // A fetch cancelled by a newer request stops here and leaves the list to that request.
                ensureActive()

                // On failure, the error code's message is shown, or errorBaseText when the result
                // is not an ErrorCode or has no message; the current list is left unchanged.
                if (!result.success) {
                    val errorCode = result.result as? ErrorCode
                    val message = errorCode?.message ?: errorBaseText

                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))
                } else {
                    // A result that is not a List casts to null, and an empty list is posted
                    // instead.
                    val data = result.result as? List<FaqItem>

                    setFaqList(true, data ?: emptyList())
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()

                // postValue keeps only the latest value still pending, so an observer may see just
                // the NEGATIVE pair that follows.
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }

            // Reached after success, failure or no-internet; a cancelled job throws at
            // ensureActive and skips this line, leaving the flag to the newer fetch.
            setIsRefreshing(true, false)

            // The identity check keeps an older job from nulling the reference to a newer one.
            if (listJob === coroutineContext[Job]) {
                listJob = null
            }
        }
    }
}
