/*
 * Loads the user's statistics from the account repository on an IO coroutine and publishes them
 * through the stats LiveData. While loading, it drives the loading indicator, the interaction lock
 * and the snackbar through BaseViewModel setters. A fetch starts in init, and onStart starts
 * another only when nothing is cached and no fetch is running. statsJob tracks the one current
 * fetch: a new fetch cancels the old one, a finished fetch clears it only if it is still the
 * current job, and onCleared cancels it.
 */
package pl.pritalia.activity.userStatistics

import kotlinx.coroutines.cancel
import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.Gender
import pl.pritalia.data.model.UserStatistics
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

class UserStatisticsViewModel(
    application: Application,
    data: Intent?,
) : BaseViewModel(application, data) {

    /**
     * Starts as null and changes only through setStats, so observers see null until a fetch
     * completes.
     */
    private val statsLiveData = MutableLiveData<UserStatistics?>(null)
    /**
     * Holds the cached result, which stays null after a failed fetch so that a later onStart
     * retries.
     */
    private var _statistics: UserStatistics? = null

    private var statsJob: Job? = null

    init {
        /*
         Profil użytkownika
         */
        setTitle(
            false,
            userProfileStatisticsText,
        )

        // fetch statistics
        fetchStatistics()
    }

    override fun onStart() {
        super.onStart()
        // For example, if the init fetch failed with no internet, _statistics is null and the job
        // has ended, so returning to the screen fetches again; if a fetch is still active, it is
        // left to finish.
        if (_statistics == null && statsJob?.isActive != true) {
            // reload statistics on start
            fetchStatistics()
        }
    }

    fun onBackPressed() {
        setFinishRequested(false, Triple(Activity.RESULT_CANCELED, null, false))
    }

    override fun onCleared() {
        super.onCleared()
        statsJob?.cancel(jobNewRequestMessage)
        statsJob = null
    }

    // region other data
    private val gender: Gender by lazy {
        (data?.getSerializableExtra(Extras.GENDER) as? Gender) ?: Gender.NOT_SELECTED
    }

    // statistics
    protected fun setStats(async: Boolean, info: UserStatistics?) =
        if (async) statsLiveData.postValue(info) else statsLiveData.setValue(info)

    // statistics
    val stats: LiveData<UserStatistics?>
        get() = statsLiveData
    // endregion

    // region private tools
    private fun fetchStatistics() {
        // Cancelling the previous fetch first keeps two coroutines from writing loading, snackbar
        // and stats state at the same time.
        statsJob?.cancel("new request")
        statsJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // set loading
                setLoading(true, true to pleaseWaitText)
                // Blocks user input until the trailing setUserInteractionEnabled(true, true) after
                // the result is handled.
                setUserInteractionEnabled(true, false)
                // hide message
                setSnackbarMessage(true, SnackBarMessage.TYPE.NEUTRAL to null)

                // get repository
                val accountRepository = accountRepository

                // get statistics
                val statsResult = accountRepository.statistics()
                // Runs before the success check, so the logout check sees both failed and
                // successful results.
                securityLogOutIfNeeded(statsResult)

                // If the failure result is not an ErrorCode or has no message, the generic
                // errorBaseText is shown instead.
                if (!statsResult.success) {
                    // error message
                    setSnackbarMessage(
                        true,
                        SnackBarMessage.TYPE.NEGATIVE to
                            ((statsResult.result as? ErrorCode)?.message
                                ?: errorBaseText),
                    )
                } else {
                    // statistics
                    _statistics = statsResult.result as? UserStatistics
                }
            } catch (e: NoInternetConnectionException) {
                // The snackbar is reset to neutral before the negative no-internet message is set.
                e.printStackTrace()
                // hide message
                setSnackbarMessage(true, SnackBarMessage.TYPE.NEUTRAL to null)

                // set error - no internet
                setSnackbarMessage(
                    true,
                    SnackBarMessage.TYPE.NEGATIVE to errorNoInternetConnectionText,
                )
            }

            // send statistics
            setStats(true, _statistics)

            // unlock user interaction
            setUserInteractionEnabled(true, true)
            // hide loading
            setLoading(true, false to null)
            // job completed
            if (statsJob === coroutineContext[Job]) statsJob = null
        }
    }
    // endregion

    companion object {
        const val TAG = "UserStatisticsViewModel"
    }
}
