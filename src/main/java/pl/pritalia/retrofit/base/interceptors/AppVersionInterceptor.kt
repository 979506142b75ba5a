package pl.pritalia.retrofit.base.interceptors

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class AppVersionInterceptor @Inject constructor() : Interceptor {

    companion object {
        private const val APP_VERSION = "APP-VERSION"
    }

    /**
     * Any exception while building the request leads to a call with the original
     * request.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = try {
            chain.request().newBuilder().apply {
                addHeader(APP_VERSION, "1.5.2")
            }.build()
        } catch (exception: Exception) {
            chain.request()
        }
        return chain.proceed(request)
    }
}
