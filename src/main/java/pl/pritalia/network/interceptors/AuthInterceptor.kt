/*
 * Attaches the stored session token to each request under the X-AUTH-TOKEN header, and forwards
 * the request unchanged when no token is stored.
 */
package pl.pritalia.network.interceptors

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response

import pl.pritalia.datasource.util.SessionManager

class AuthInterceptor @Inject constructor(
    private val sessionManager: SessionManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking lets the suspending token lookup run inside OkHttp's synchronous intercept,
        // blocking the network thread until the lookup returns.
        val fetchedToken = runBlocking { sessionManager.fetchAuthToken() }

        return if (fetchedToken != null) {
            val request = chain.request()
            val builder = request.newBuilder()
            builder.addHeader(AUTHORIZATION_HEADER, fetchedToken)
            chain.proceed(builder.build())
        } else {
            chain.proceed(chain.request())
        }
    }

    private companion object {
        @Deprecated("Use sessionManager")
        const val AUTHORIZATION_HEADER = "X-AUTH-TOKEN"
    }
}
