/*
 * Declares the Retrofit calls for the public security endpoints: login, registration, social
 * login, account activation and both steps of password reset.
 */
package pl.pritalia.network.api

import kotlin.Unit
import pl.pritalia.data.model.auth.LoginResponse
import pl.pritalia.data.model.auth.request.LoginRequest
import pl.pritalia.data.model.auth.request.RegisterRequest
import pl.pritalia.data.model.auth.request.ResetPasswordRequest
import pl.pritalia.data.model.auth.request.SocialLoginRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {
    /**
     * Only login returns a parsed body and throws on an HTTP error status. The others return
     * Response<Unit>, so callers must check the status code themselves.
     */
    @POST("/api/public/security/login")
    suspend fun loginUser(@Body request: LoginRequest): LoginResponse

    /**
     * The nullable string is sent as the whole request body, not wrapped in an object, so its
     * encoding depends on the configured converter.
     */
    @POST("/api/public/security/request-reset-password")
    suspend fun requestResetPassword(@Body email: String?): Response<Unit>

    @POST("/api/public/security/activate-account")
    suspend fun activateAccount(@Body accountActivationToken: String?): Response<Unit>

    @POST("/api/public/security/register")
    suspend fun registerUser(@Body registerRequest: RegisterRequest): Response<Unit>

    @POST("/api/public/security/social-login")
    suspend fun socialLoginUser(@Body socialLoginRequest: SocialLoginRequest): Response<Unit>

    @POST("/api/public/security/reset-password")
    suspend fun resetPassword(@Body resetPasswordRequest: ResetPasswordRequest): Response<Unit>
}
