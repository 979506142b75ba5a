/*
 * Logs out when the error code's logOut flag is set and the receiving scope is not
 * SplashStartViewModel: clears the access token and user-specific tables, then asks the model to
 * finish and start LoginOrRegisterActivity with the error code.
 */
package pl.pritalia.activity.base

import android.os.Bundle
import android.util.Log

import java.io.Serializable

import kotlinx.coroutines.CoroutineScope

import pl.pritalia.activity.loginOrRegister.LoginOrRegisterActivity
import pl.pritalia.data.constants.Extras
import pl.pritalia.util.api.ApiUserAccessToken
import pl.pritalia.util.api.ErrorCode

suspend fun CoroutineScope.securityLogOutIfNeeded(errorCode: ErrorCode, model: BaseViewModel) {
    // Matched by simple class name ignoring case; an anonymous scope class has a null name, which
    // compares unequal, so it counts as not splash.
    val isSplash = this::class.simpleName.equals("SplashStartViewModel", true)
    Log.d("securityLogOutIfNeeded", "isSplash -> $isSplash / logOut -> ${errorCode.logOut}")
    if (isSplash.not() && errorCode.logOut) {
        ApiUserAccessToken.clear()
        model.accountRepository.removeUserSpecificContentTables()
        val data = Bundle()
        data.putSerializable(Extras.ERROR_CODE, errorCode as Serializable)
        model.setFinishRequested(false, Triple(null, null, true))
        model.setActivityToStart(false, Triple(LoginOrRegisterActivity::class.java, data, null))
    }
}
