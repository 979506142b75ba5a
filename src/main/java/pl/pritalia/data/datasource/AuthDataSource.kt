/*
 * Turns authentication actions (login, social login, registration, password reset and account
 * activation) into request objects and sends them through AuthApi, each inside handleApi so
 * callers get an ApiResponse rather than a raw response. loginUser returns the LoginResponse from
 * the API as its payload. The other calls check the HTTP status themselves and yield
 * ApiResponse<Unit>. The login request also carries device details and a push token read from
 * secure preferences.
 */
package pl.pritalia.data.datasource

import android.os.Build

import com.norvilin.eagle.util.SecurePreferences.SecurePreferences

import javax.inject.Inject

import pl.pritalia.data.constants.SocialMediaType
import pl.pritalia.data.model.auth.LoginResponse
import pl.pritalia.data.model.auth.request.LoginRequest
import pl.pritalia.data.model.auth.request.RegisterRequest
import pl.pritalia.data.model.auth.request.ResetPasswordRequest
import pl.pritalia.data.model.auth.request.SocialLoginRequest
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.network.api.AuthApi
import pl.pritalia.util.extension.handleApi
import retrofit2.HttpException

class AuthDataSource @Inject constructor(
    private val authApi: AuthApi,
    private val securePrefs: SecurePreferences,
    private val sessionManager: SessionManager
) {


    /**
     * The device fields come from android.os.Build, and the push token is the value securePrefs
     * holds under the key "alias_fcm_token".
     */
    suspend fun loginUser(email: String?, password: String?): ApiResponse<LoginResponse> = handleApi {
        val loginRequest = LoginRequest(
            email = email,
            deviceManufacturer = Build.MANUFACTURER,
            deviceModel = Build.MODEL,
            password = password,
            pushToken = securePrefs.getString("alias_fcm_token"),
            systemName = ANDROID
        )

        // As the lambda's last expression, this call's result becomes the payload of the
        // ApiResponse; unlike the calls below, no isSuccessful check is made here.
        authApi.loginUser(loginRequest)
    }

    suspend fun socialLoginUser(
            socialMediaType: SocialMediaType?,
            email: String?,
            usernameProposal: String?,
            firstName: String?,
            lastName: String?,
            agreeTerms: Boolean?,
            agreeMarketing: Boolean?
    ): ApiResponse<Unit> = handleApi {
        // Only the identity fields and consent flags go into the request, and agreeTerms and
        // agreeMarketing stay nullable here, unlike in registerUser.
        val loginRequest = SocialLoginRequest(
            email = email,
            usernameProposal = usernameProposal,
            firstName = firstName,
            lastName = lastName,
            agreeMarketing = agreeMarketing,
            agreeTerms = agreeTerms
        )
        authApi.socialLoginUser(loginRequest).also { if (!it.isSuccessful) throw HttpException(it) }
        // The lambda's last expression is its result, so ending with Unit makes handleApi yield
        // ApiResponse<Unit> whatever the API call returns; a non-2xx status is thrown above as an
        // HttpException, which handleApi returns as an Error. The same applies to the other
        // Unit-ending calls here.
        Unit
    }

    suspend fun registerUser(
            login: String?, email: String?, password: String?,
            agreeTerms: Boolean,
            agreeMarketing: Boolean
    ): ApiResponse<Unit> = handleApi {
        // login is sent as username and password as plainPasswordFirst; no repeated password is
        // set on this request.
        authApi.registerUser(
                RegisterRequest(
                        email = email,
                        username = login,
                        plainPasswordFirst = password,
                        agreeMarketing = agreeMarketing,
                        agreeTerms = agreeTerms
                )
        ).also { if (!it.isSuccessful) throw HttpException(it) }
        Unit
    }

    suspend fun requestResetPassword(email: String?): ApiResponse<Unit> = handleApi {
        // The email goes to the API as is, with no request object around it.
        authApi.requestResetPassword(email).also { if (!it.isSuccessful) throw HttpException(it) }
        Unit
    }

    suspend fun resetPassword(
            resetRequestToken: String, password: String?, passwordRepeat: String?
    ): ApiResponse<Unit> = handleApi {
        authApi.resetPassword(
                ResetPasswordRequest(
                        passwordRepeat = passwordRepeat,
                        resetRequestToken = resetRequestToken,
                        password = password
                )
        ).also { if (!it.isSuccessful) throw HttpException(it) }
        Unit
    }

    /**
     * When called with the default, the API call is made with a null token.
     */
    suspend fun activateAccount(accountActivationToken: String? = null): ApiResponse<Unit> = handleApi {
        authApi.activateAccount(accountActivationToken).also { if (!it.isSuccessful) throw HttpException(it) }
        Unit
    }


    companion object {
        /**
         * Sent as systemName in each login request that loginUser builds.
         */
        private val ANDROID = "android"
    }
}
