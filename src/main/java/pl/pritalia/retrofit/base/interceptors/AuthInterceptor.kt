/*
 * OkHttp interceptor that adds the session's auth token as a header to a request when one is
 * available, and otherwise sends the request unchanged.
 */
package pl.pritalia.retrofit.base.interceptors

import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import pl.pritalia.datasource.util.SessionManager

class AuthInterceptor @Inject constructor(
    private val sessionManager: SessionManager
) : Interceptor {

    private companion object {
        @Deprecated("To remove")
        const val AUTHORIZATION_HEADER = "X-AUTH-TOKEN"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the OkHttp calling thread until the suspend token fetch returns.
        val token = runBlocking {
            sessionManager.fetchAuthToken()
        }
        if (token != null) {
            val request = chain
                .request()
                .newBuilder()

            request.addHeader(AUTHORIZATION_HEADER, token)
            return chain.proceed(request.build())
        }
        return chain.proceed(chain.request())
    }
}
