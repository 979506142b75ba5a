/*
 * Adds a fixed APP-VERSION header to each request passing through this OkHttp interceptor, and
 * sends the original request unchanged if building the modified copy throws.
 */
package pl.pritalia.network.interceptors

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class AppVersionInterceptor @Inject constructor() : Interceptor {
    companion object {
        private const val APP_VERSION = "APP-VERSION"
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(try {
            val request = chain.request()
            val builder = request.newBuilder()
            builder.addHeader(APP_VERSION, "1.5.2 Release")
            builder.build()
        } catch (exception: Exception) {
            chain.request()
        })
}
