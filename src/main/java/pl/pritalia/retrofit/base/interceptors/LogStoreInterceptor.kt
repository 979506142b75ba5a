/*
 * OkHttp interceptor that, after a response arrives, records the request's URL, method, headers
 * and body, along with the response code and body, in the shared NetworkLogStore list. An
 * Exception while recording is logged and does not change the response returned.
 */
package pl.pritalia.retrofit.base.interceptors

import android.util.Log
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import pl.pritalia.retrofit.base.model.RetrofitLog
import pl.pritalia.retrofit.base.model.RetrofitRequest
import pl.pritalia.retrofit.base.model.RetrofitResponse

class LogStoreInterceptor @Inject constructor(private val networkLogsStore: NetworkLogStore) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Proceeds first, so if the call throws, nothing is recorded and the exception passes up.
        val response = chain.proceed(chain.request())

        try {
            val logs = networkLogsStore.logs
            val url = chain.request().url.toString()
            val method = chain.request().method
            val headers = mutableListOf<Pair<String, String>>()
            chain.request().headers.forEach {
                headers.add(Pair(it.first, it.second))
            }

            val request = chain.request().body
            val retrofitRequest = RetrofitRequest(
                url = url,
                method = method,
                headers = headers,
                body = request?.let { read(it) }
            )

            val retrofitLog = RetrofitLog(
                request = retrofitRequest,
                response =
                RetrofitResponse(
                    httpCode = response.code,
                    body = response.peekBody(Long.MAX_VALUE).string()
                )
            )

            // Locks on the list so concurrent calls do not append at the same time.
            synchronized(logs) {
                logs.add(retrofitLog)
            }
        } catch (ex: Exception) {
            Log.e("RETROFIT_INTERCEPTOR0", ex.message.toString())
        }

        return response
    }

    private fun read(body: RequestBody): String {
        val buffer = Buffer()
        // Writing into a buffer serialises the body, which is then decoded as UTF-8.
        body.writeTo(buffer)
        return buffer.readUtf8()
    }
}
