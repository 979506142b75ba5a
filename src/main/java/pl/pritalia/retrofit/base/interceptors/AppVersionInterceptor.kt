package pl.pritalia.retrofit.base.interceptors

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class AppVersionInterceptor @Inject constructor() : Interceptor {

    companion object {
        private const val APP_VERSION = "APP-VERSION"
    }

    /**
     * Any exception, including one thrown by proceed, leads to a second call with the original
     * request.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val request = chain.request().newBuilder().apply {
                addHeader(APP_VERSION, "1.5.2")
            }
            chain.proceed(request.build())
        } catch (exception: Exception) {
            chain.proceed(chain.request())
        }
    }
}
