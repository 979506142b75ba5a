/*
 * Records each request and its response into the shared NetworkLogStore once the call has
 * returned, and hands the same response back to the caller. An Exception raised while building the
 * log entry is written to logcat and does not replace the response.
 */
package pl.pritalia.network.interceptors

import android.util.Log

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

import pl.pritalia.network.model.RetrofitLog
import pl.pritalia.network.model.RetrofitRequest
import pl.pritalia.network.model.RetrofitResponse

class LogStoreInterceptor @Inject constructor(
    private val networkLogsStore: NetworkLogStore,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The request is sent before anything is logged, so a failure inside proceed is thrown
        // before any entry is stored.
        val response = chain.proceed(chain.request())
        try {
            val allLogs = networkLogsStore.logs
            // peekBody copies the response body, so the caller can still read the original stream.
            allLogs.add(
                RetrofitLog(
                    request = RetrofitRequest(
                        url = chain.request().url.toString(),
                        method = chain.request().method,
                        headers = chain.request().headers.map { it.first to it.second },
                        body = chain.request().body?.read()
                    ),
                    response = RetrofitResponse(
                        httpCode = response.code,
                        body = response.peekBody(Long.MAX_VALUE).string()
                    )
                )
            )
        } catch (e: java.lang.Exception) {
            Log.e("RETROFIT_INTERCEPTOR0", e.message.toString())
        }
        return response
    }

    /**
     * Writes the body into an in-memory buffer and decodes it as UTF-8.
     */
    private fun RequestBody.read(): String {
        val buffer = Buffer()
        writeTo(buffer)
        return buffer.readUtf8()
    }
}
