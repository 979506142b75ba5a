package pl.pritalia.activity.main

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.norvilin.library.flog.Flog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.pritalia.App
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.User
import pl.pritalia.data.model.UserProfile
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.Networking
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

class MainViewModel : BaseViewModel() {

    var userProfile: UserProfile? = null

    var userInfo: User? = null

    var userProfileTempPickedAvatarPath: String? = null

    private var userProfileSaveJob: Job? = null

    fun onUserProfileAvatarChanged() {
        // Avatar and profile saves share userProfileSaveJob, so only one runs at a time and a tap
        // during a running save is ignored rather than queued.
        if(userProfileSaveJob != null)
            return

        userProfileSaveJob?.cancel("new request")
        userProfileSaveJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setLoading(true, Pair(true, null))
                setLoading(true, Pair(true, pleaseWaitText))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                // Only a local path is uploaded; remote avatar URLs yield no file
                val imageFile: File? = try { userProfileTempPickedAvatarPath.let {
                    // A null path, an http or https URL (in any case), or a failure building the
                    // File all yield null, so userProfileUpdateAvatar may receive no file.
                    if(Base.isNull(it) || it?.toLowerCase()?.contains("http://") == true || it?.toLowerCase()?.contains("https://") == true) null else File(it!!)
                } } catch (e: Exception) { null }

                Log.d("userProfileUpdateTAG", "[onUserProfileSaveClicked] imageFile -> ${imageFile?.absolutePath} / url -> ${userProfile?.avatar}")
                val userProfileUpdateAvatarResult = accountRepository.userProfileUpdateAvatar(
                    imageFile
                )
                // Runs before the success check, so both failed and successful results pass
                // through it.
                securityLogOutIfNeeded(userProfileUpdateAvatarResult.result)
                if(!userProfileUpdateAvatarResult.success) {
                    // Falls back to errorUserProfileUpdate when the result is not an ErrorCode or
                    // its message is null.
                    val errorMessage = (userProfileUpdateAvatarResult.result as? ErrorCode)?.message ?: errorUserProfileUpdate
                    // On failure the picked local path is still shown as the avatar.
                    setUserProfileAvatar(true, userProfileTempPickedAvatarPath)
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorMessage))
                } else if (userProfileUpdateAvatarResult.success) {
                    // A UserProfile in pair.first means its avatar is stored and shown; any other
                    // Pair shows the picked path; a non-Pair result leaves the avatar unchanged.
                    userProfileUpdateAvatarResult.result.also {
                        (it as? Pair<*, *>)?.let { pair ->
                            (pair.first as? UserProfile)?.let { profile -> userProfile?.avatar = profile.avatar; setUserProfileAvatar(true, userProfile?.avatar) }
                                ?: run { setUserProfileAvatar(true, userProfileTempPickedAvatarPath) }
                        }
                    }
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.POSITIVE, updatedAvatarText))
                }
            } catch (e: NoInternetConnectionException){
                e.printStackTrace()
                setUserProfileAvatar(true, userProfileTempPickedAvatarPath)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }
            // Cleared after every attempt that reaches here, whether it succeeded or failed for
            // lack of connection.
            userProfileTempPickedAvatarPath = null
            setLoading(true, Pair(true, null))
            // Clearing the job lets the next save start.
            userProfileSaveJob = null
        }
    }

    fun onUserProfileSaveClicked() {
        // all profile fields must be valid
        if(!areProfileFieldInputValuesOk())
            return

        if(userProfileSaveJob != null)
            return

        userProfileSaveJob?.cancel("new request")
        userProfileSaveJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setLoading(true, Pair(true, null))
                setLoading(true, Pair(true, pleaseWaitText))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                Log.d("MainViewModel", "[onUserProfileSaveClicked][userProfileGender] gender -> ${userProfileGender.value} / gender -> ${userProfileGender.value?.type}")
                val userProfileUpdateResult = accountRepository.userProfileUpdate(
                    userInfo,
                    userProfile,
                )
                securityLogOutIfNeeded(userProfileUpdateResult.result)
                if(!userProfileUpdateResult.success) {
                    val errorMessage = (userProfileUpdateResult.result as? ErrorCode)?.message ?: errorUserProfileUpdate
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorMessage))
                } else if (userProfileUpdateResult.success) {
                    userProfileUpdateResult.result.also {
                        (it as? Pair<*, *>)?.let {
                            // Both lines read pair.first, so whichever of User or UserProfile it
                            // is not falls back to the repository's logged-in value.
                            userInfo = ((it as? Pair<*, *>)?.first as? User) ?: accountRepository.loggedInUserInfo
                            userProfile = ((it as? Pair<*, *>)?.first as? UserProfile) ?: accountRepository.loggedInUserProfile
                        } ?: run {
                            // When the result is not a Pair, both values are reloaded from the
                            // repository.
                            userProfile = accountRepository.loggedInUserProfile
                            userInfo = accountRepository.loggedInUserInfo
                        }
                        Flog.a( "onUserProfileSaveClicked", "userInfo -> " + userInfo + "")
                        Flog.a( "onUserProfileSaveClicked", "userProfile -> " + userProfile + "")
                        Log.d("onUserProfileSaveClicked", "[fetchOrGetUserProfile] userProfile?.gender -> " + userProfile?.gender)
                        // This avatar update runs on the main dispatcher with false as its first
                        // argument, unlike the other setters here, which are called from the IO
                        // dispatcher with true.
                        withContext(Dispatchers.Main.immediate) {
                            setUserProfileAvatar(false, userProfile?.avatar)
                        }
                    }
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.POSITIVE, updatedText))
                }
            } catch (e: NoInternetConnectionException){
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }
            setLoading(true, Pair(true, null))
            userProfileSaveJob = null
        }
    }

    fun onImageSourcePermissionResult(requestCode: Int, allGranted: Boolean) {
        Log.d("ScopedStorageHandler", "[onImageSourcePermissionResult] requestCode -> $requestCode / allGranted -> $allGranted")
        when (requestCode) {
            // Only PICK_IMAGE_FILE is handled, and a denied permission does nothing.
            RequestCode.PICK_IMAGE_FILE -> if (allGranted) {
                onPickImageRequested()
            }
        }
    }

    fun onPickImageRequested(async: Boolean = false) {
        Log.d("ScopedStorageHandler", "[onPickImageRequested]")
        // When offline, the pick flag is reset to false and an error is shown instead of
        // requesting a file.
        try { if(!Networking.isOnline(App.applicationContext())) throw NoInternetConnectionException(errorNoInternetConnectionText)
            // Setting false before true makes true arrive as a new value even if the flag was
            // already true.
            setPickFileRequested(async, false)
            setPickFileRequested(async, true)
        } catch (e: NoInternetConnectionException){
            setPickFileRequested(async, false)
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
        }
    }

}
