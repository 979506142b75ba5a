/*
 * Sends GET, PUT, DELETE and form or multipart POST requests through one shared OkHttp client, and
 * downloads a URL into a file. Each request joins its URL parts into one string, turns the
 * name/value lists into headers, query parameters or request bodies, runs synchronously on the
 * calling thread, and wraps the outcome together with its URL in a LightningResponse. The
 * overloads that take maxRetryCount repeat a single attempt until a 2xx code comes back or the
 * count runs out, while the other overloads make one attempt. Most execution failures are caught
 * and turned into a null Response, so they are not thrown. The client, cache controls, dispatcher
 * and connection pool are lazy singletons that every request shares.
 */
package pl.pritalia.util.lightningNetworking

import android.util.Log
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.apache.commons.io.FileUtils
import pl.pritalia.App
import pl.pritalia.util.Base.Base
import pl.pritalia.util.lightningNetworking.namevaluepair.FileNameValuePair
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

object Lightning {

    /**
     * Used as a prefix in Flog lines and as the Log tag when the caller's tag is null.
     */
    const val TAG = "LightningV3.0.1"

    /**
     * Always false here, so the longer cache ages apply: 15 seconds for API requests and 60
     * minutes for downloads.
     */
    private val isDeveloper by lazy { false }

    private const val defaultMaxRetryCount = 20

    /**
     * Multiplied by 60 in timeoutSeconds, so 2f gives 120f seconds for the whole-call timeout.
     */
    internal val minutes by lazy { 2f }

    /**
     * This is a Float, and the toLong() in the client builder truncates it, so 120f becomes 120
     * seconds.
     */
    internal val timeoutSeconds by lazy { 60 * minutes }

    /**
     * The connect (20), write (20) and read (30) limits each bound one operation, while the
     * 120-second call timeout caps the whole call, redirects included.
     */
    internal val connectTimeOutSeconds by lazy { 20 }

    internal val writeTimeOutSeconds by lazy { 20 }

    internal val readTimeOutSeconds by lazy { 30 }

    /**
     * Converts megabytes to bytes as an Int, so 50 gives 52,428,800; the result fits in an Int
     * only for counts below 2048.
     */
    fun getCacheSizeInMegabytes(count: Int) = count * 1024 * 1024

    /**
     * A 50 MB disk cache in the app's cache directory, created only when first read, because it
     * needs the application context.
     */
    private val cache by lazy { Cache(File(App.applicationContext().cacheDir, "http_cache"), getCacheSizeInMegabytes(50).toLong()) }

    private const val HTTP_CACHE_DIRECTORY = "http_cache"

    private const val FILE_CACHE_DIRECTORY = "file_download_cache"

    /**
     * Builds a Cache-Control header of max-age 15 seconds (1 in developer mode), which is added
     * only to requests made with cacheResponse set.
     */
    private val cacheControl by lazy { CacheControl.Builder().maxAge(if(isDeveloper) 1 else 15, TimeUnit.SECONDS).build() }

    /**
     * These limits govern calls queued with enqueue; the synchronous execute() calls in this
     * object are not held back by them.
     */
    internal val dispatcher: Dispatcher by lazy { Dispatcher().apply {
        maxRequests = 100
        maxRequestsPerHost = 30
    } }

    /**
     * A max-age of 60 minutes (30 in developer mode), used only by downloadRequest.
     */
    private val fileCacheControl by lazy { CacheControl.Builder().maxAge(if(isDeveloper) 30 else 60, TimeUnit.MINUTES).build() }

    /**
     * Keeps at most 2 idle connections and evicts each after 1 second idle, so a connection is
     * reused only by requests that follow closely.
     */
    internal val connectionPool by lazy { ConnectionPool(2, 1, TimeUnit.SECONDS) }

    /**
     * Built on the first request. retryOnConnectionFailure lets OkHttp retry some connection
     * failures inside one attempt, beneath the code-based retry loops here.
     */
    private val client by lazy {
        OkHttpClient().newBuilder().apply {
            dispatcher(dispatcher)
            connectionPool(connectionPool)
            connectTimeout(connectTimeOutSeconds.toLong(), TimeUnit.SECONDS)
            callTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            readTimeout(readTimeOutSeconds.toLong(), TimeUnit.SECONDS)
            writeTimeout(writeTimeOutSeconds.toLong(), TimeUnit.SECONDS)
            followSslRedirects(true)
            followRedirects(true)
            retryOnConnectionFailure(true)
        }.build()
    }

    /**
     * The loop always runs at least once, and repetitionCounter counts attempts. With
     * maxRetryCount 3 and codes 500, 503, 200 it makes three attempts and returns the 200; if all
     * three fail, it returns the last response. A count of zero or less throws before any request
     * is made.
     */
    fun post(tag: String?, urlParts: Array<String>, headerParams: List<NameValuePair>?, bodyParams: List<NameValuePair>?, files: List<FileNameValuePair>?, cacheResponse: Boolean, maxRetryCount: Int): LightningResponse {
        if(maxRetryCount <= 0) throw RuntimeException("maxRetryCount must be higher than zero !")
        var repetitionCounter = 0
        var repetition: Boolean
        var response: LightningResponse
        var responseCode: Int
        Flog.a(tag, "$TAG ---------------RESPONSE START (maxRetryCount -> $maxRetryCount)---------------")
        do {
            Flog.a(tag, "$TAG retry -> $repetitionCounter")
            repetitionCounter++
            response = post(tag, urlParts, headerParams, bodyParams, files, cacheResponse)
            responseCode = response.code
            // Any code outside 200..299 causes another attempt, including the code an empty
            // response carries.
            repetition = !isHttpResponseCodeOk(responseCode)
            Flog.a(tag, "$TAG responseCode -> $responseCode / success -> ${isHttpResponseCodeOk(responseCode)}")
        } while(repetitionCounter < maxRetryCount && repetition)
        Flog.a(tag, "$TAG ---------------RESPONSE END ($repetitionCounter)---------------\nresponseCode -> $responseCode")
        return response
    }

    /**
     * Chooses multipart when the files list has at least one entry, and a form-encoded body
     * otherwise; it makes exactly one attempt.
     */
    fun post(tag: String?, urlParts: Array<String>, headerParams: List<NameValuePair>?, bodyParams: List<NameValuePair>?, files: List<FileNameValuePair>?, cacheResponse: Boolean): LightningResponse {
        val postMultipartMode = !files.isNullOrEmpty()
        val url = createUrlFromParts(urlParts)
        Log.d(TAG, "$tag / url -> $url / postMultipartMode -> $postMultipartMode")
        return when(postMultipartMode) {
            true -> LightningResponse(url, postMultipart(tag, url, postMultipartMode, headerParams?.toMutableList(), bodyParams, files, cacheResponse))
            else -> LightningResponse(url, post(tag, url, postMultipartMode, headerParams, bodyParams, cacheResponse))
        }
    }

    /**
     * Returns outputFile on a 2xx response and null on any other code or an IOException. The whole
     * body is read into memory before it is written.
     */
    fun download(tag: String?, url: String, outputFile: File): File? {
        val request = downloadRequest(tag, url) ?: return null
        val call = client.newCall(request)

        return try {
            val response = call.execute()
            if(!isHttpResponseCodeOk(response.code)) {
                response.close()
                return null
            }
            val body = response.body
            // The false argument overwrites any existing content instead of appending to it.
            FileUtils.writeByteArrayToFile(outputFile, body?.bytes() , false)
            outputFile
        } catch(e: IOException) {
            App.getInstance()?.logEvent(EventType.EXCEPTION, javaClass, "get() ->" + Log.getStackTraceString(e))
            e.printStackTrace()
            null
        }
    }

    /**
     * Passes maxRetryCount through unchanged, so a value of zero or less makes executeGetPutDelete
     * throw.
     */
    fun put(tag: String?, urlParts: Array<String>, headerParams: List<NameValuePair>?, bodyParams: List<NameValuePair>?, cacheResponse: Boolean, maxRetryCount: Int): LightningResponse {
        return executeGetPutDelete(tag, HttpMethod.PUT, urlParts, headerParams, bodyParams, cacheResponse, maxRetryCount)
    }

    /**
     * The single-attempt overloads for put, delete and get all pass a count of 1.
     */
    fun put(tag: String?, urlParts: Array<String>, headerParams: List<NameValuePair>?, bodyParams: List<NameValuePair>?, cacheResponse: Boolean): LightningResponse {
        return executeGetPutDelete(tag, HttpMethod.PUT, urlParts, headerParams, bodyParams, cacheResponse, 1)
    }

    fun delete(tag: String?, urlParts: Array<String>, headerParams: List<NameValuePair>?, bodyParams: List<NameValuePair>?, cacheResponse: Boolean, maxRetryCount: Int): LightningResponse {
        // A count of zero or less is replaced by 1 here, so this delete overload does not throw
        // for it, unlike the put and get overloads.
        return executeGetPutDelete(tag, HttpMethod.DELETE, urlParts, headerParams, bodyParams, cacheResponse, if(maxRetryCount > 0) maxRetryCount else 1)
    }

    fun delete(tag: String?, urlParts: Array<String>, headerParams: List<NameValuePair>?, bodyParams: List<NameValuePair>?, cacheResponse: Boolean): LightningResponse {
        return executeGetPutDelete(tag, HttpMethod.DELETE, urlParts, headerParams, bodyParams, cacheResponse, 1)
    }

    /**
     * The bodyParams of a GET end up as query parameters, because executeGetPutDelete puts them in
     * the URL.
     */
    fun get(tag: String?, urlParts: Array<String>, headerParams: List<NameValuePair>?, bodyParams: List<NameValuePair>?, cacheResponse: Boolean, maxRetryCount: Int): LightningResponse {
        return executeGetPutDelete(tag, HttpMethod.GET, urlParts, headerParams, bodyParams, cacheResponse, maxRetryCount)
    }

    fun get(tag: String?, urlParts: Array<String>, headerParams: List<NameValuePair>?, bodyParams: List<NameValuePair>?, cacheResponse: Boolean): LightningResponse {
        return executeGetPutDelete(tag, HttpMethod.GET, urlParts, headerParams, bodyParams, cacheResponse, 1)
    }

    /**
     * Uses the same retry loop as the retrying post: at least one attempt, stopping at the first
     * 2xx or once maxRetryCount attempts are made, and returning the last response.
     */
    private fun executeGetPutDelete(tag: String?, httpMethod: HttpMethod, urlParts: Array<String>, headerParams: List<NameValuePair>?, bodyParams: List<NameValuePair>?, cacheResponse: Boolean, maxRetryCount: Int): LightningResponse {
        if(maxRetryCount <= 0) throw RuntimeException("maxRetryCount must be higher than zero !")
        var repetitionCounter = 0
        var repetition: Boolean
        var response: LightningResponse
        var responseCode: Int
        Flog.a(tag, "$TAG ---------------RESPONSE START (maxRetryCount -> $maxRetryCount)---------------")
        do {
            Flog.a(tag, "$TAG retry -> $repetitionCounter")
            repetitionCounter++
            response = executeGetPutDelete(tag, httpMethod, urlParts, headerParams, bodyParams, cacheResponse)
            responseCode = response.code
            repetition = !isHttpResponseCodeOk(responseCode)
            Flog.a(tag, "$TAG responseCode -> $responseCode / success -> ${isHttpResponseCodeOk(responseCode)}")
        } while(repetitionCounter < maxRetryCount && repetition)
        Flog.a(tag, "$TAG ---------------RESPONSE END ($repetitionCounter)---------------\nresponseCode -> $responseCode")
        return response
    }

    /**
     * For all three methods, bodyParams become query parameters, and headers and caching are
     * applied the same way.
     */
    private fun executeGetPutDelete(tag: String?, httpMethod: HttpMethod, urlParts: Array<String>, headerParams: List<NameValuePair>?, bodyParams: List<NameValuePair>?, cacheResponse: Boolean): LightningResponse {
        val url = createUrlFromParts(urlParts)
        // Throws when the joined URL cannot be parsed as an http or https URL, so this failure is
        // not turned into an empty response.
        val urlWithParameters = getPreparedUrlParameters(url, bodyParams) ?: throw RuntimeException("urlWithParameters is null!")
        Log.d(tag ?: TAG, "url -> $url / urlWithParameters -> $urlWithParameters")

        val call = Request.Builder()
            .tag(tag)
            .url(urlWithParameters)
            .let {
                when(httpMethod) {
                    HttpMethod.GET -> it.get()
                    HttpMethod.DELETE -> it.delete()
                    // The body parameters travel in the query, so the body stays empty.
                    HttpMethod.PUT -> it.put(ByteArray(0).toRequestBody())
                    else -> it.get()
                }
            }
            .let {
                // When the header list is null, the builder passes through unchanged.
                getPreparedHeadersParameters(headerParams)?.let { headers: Headers ->
                    it.headers(headers)
                } ?: it
            }.let {
                // The Cache-Control header is set only when the caller asks for it.
                when(cacheResponse) {
                    true -> it.cacheControl(cacheControl).build()
                    else -> it.build()
                }
            }
            .let {
                try {
                    // Records the full URL, query included, after a round trip through
                    // java.net.URL.
                    LightningResponse(urlWithParameters.toUrl().toHttpUrlOrNull()?.toString(), client.newCall(it).execute())
                } catch(e: Exception) {
                    App.getInstance()?.logEvent(EventType.EXCEPTION, javaClass, "executeGetPutDelete() ->" + Log.getStackTraceString(e))
                    e.printStackTrace()
                    Log.d(tag ?: TAG, "Exception -> ${e.message}")
                    LightningResponse(urlWithParameters.toUrl().path, getEmptyResponse())
                }
            }

        return call
    }

    /**
     * Sends a form-encoded POST with no files; any exception is logged and becomes a null
     * Response.
     */
    private fun post(tag: String?, url: String, postMultipartMode: Boolean, headerParams: List<NameValuePair>?, bodyParams: List<NameValuePair>?, cacheResponse: Boolean): Response? {
        return try {
            client.newCall(getPreparedPostRequest(tag, url, postMultipartMode, headerParams, bodyParams, null, cacheResponse)).execute()
        } catch(e: Exception) {
            App.getInstance()?.logEvent(EventType.EXCEPTION, javaClass, "post() ->" + Log.getStackTraceString(e))
            e.printStackTrace()
            Log.d(tag ?: TAG, "Exception -> ${e.message}")
            getEmptyResponse()
        }
    }

    /**
     * Shared by both POST paths. The tag is set only when Base.isNull(tag) is false. fileMap is
     * used only in multipart mode, and the form path ignores it.
     */
    private fun getPreparedPostRequest(tag: String?, url: String, postMultipartMode: Boolean, headerParams: List<NameValuePair>?, bodyParams: List<NameValuePair>?, fileMap: List<FileNameValuePair>?, cacheResponse: Boolean): Request {
        return getPreparedHeadersParameters(headerParams)
            .let { headers ->
                Request.Builder()
                    .let { if(!Base.isNull(tag)) it.tag(tag) else it }
                    .url(url)
                    .let {
                        when(headers) {
                            null -> it
                            else -> it.headers(headers)
                        }
                    }
                    .post(when(postMultipartMode) {
                        true -> getPreparedMultipartBodyParameters(bodyParams, fileMap)
                        else -> getPreparedPostBodyParameters(bodyParams)
                    })
                    .let {
                        when(cacheResponse) {
                            true -> it.cacheControl(cacheControl)
                            else -> it
                        }
                    }.build()
            }
    }

    /**
     * Only IOException is caught here, so other exceptions from execute() reach the caller, unlike
     * in the form post.
     */
    private fun postMultipart(tag: String?, url: String, postMultipartMode: Boolean, headerParams: List<NameValuePair>?, bodyParams: List<NameValuePair>?, fileMap: List<FileNameValuePair>?, cacheResponse: Boolean): Response? {
        val request = getPreparedPostRequest(tag, url, postMultipartMode, headerParams, bodyParams, fileMap, cacheResponse) ?: return getEmptyResponse()
        val call = client.newCall(request)
        return try {
            call.execute()
        } catch(e: IOException) {
            e.printStackTrace()
            getEmptyResponse()
        }
    }

    /**
     * Returns null only for a null list. Entries with a null name or value are skipped, so a list
     * where every entry is skipped yields an empty Headers, which still replaces the builder's
     * headers.
     */
    private fun getPreparedHeadersParameters(headerParams: List<NameValuePair>?): Headers? {
        if(Base.isNull(headerParams)) return null
        val builder = Headers.Builder()
        headerParams?.forEach {
            if(Base.isNull(it) || Base.isNull(it.name) || Base.isNull(it.value)) return@forEach
            // A header name may hold only token characters, so the name goes percent-encoded
            // (plain letters, digits, '-', '.' and '_' stay as they are).
            builder.add(URLEncoder.encode(it.name!!, "ISO-8859-1"), it.value!!)
        }

        return builder.build()
    }

    /**
     * A null value is sent as an empty string, so ("a", null) becomes "a=". The query and
     * multipart builders drop such entries instead.
     */
    private fun getPreparedPostBodyParameters(bodyParams: List<NameValuePair>?): FormBody {
        val bodyBuilder = FormBody.Builder()
        if(Base.isNull(bodyParams)) return bodyBuilder.build()
        bodyParams?.forEach {
            if(Base.isNull(it) || Base.isNull(it.name)) return@forEach
            val value: String = if(!Base.isNull(it.value)) it.value!! else ""
            bodyBuilder.add(it.name!!, value)
        }

        return bodyBuilder.build()
    }

    private fun createUrlFromParts(urlParts: Array<String>): String {
        val builder = StringBuilder()
        urlParts.forEach {
            builder.append(it)
        }
        val url = builder.toString()
        Log.d(TAG, "[createUrlFromParts] url -> $url")
        return url
    }

    private fun getPreparedUrlParameters(url: String?, urlParams: List<NameValuePair>?): HttpUrl? {
        if(Base.isNull(url)) return null
        var urlWithParameters = (url ?: return null).toHttpUrlOrNull()
        if(Base.isNull(urlWithParameters)) return null
        if(urlParams != null)  {
            val urlParametersBuilder = urlWithParameters!!.newBuilder()
            urlParams.forEach {
                if(Base.isNull(it) || Base.isNull(it.name) || Base.isNull(it.value)) return@forEach
                urlParametersBuilder.addQueryParameter(it.name!!, it.value!!)
            }
            urlWithParameters = urlParametersBuilder.build()
        }

        return urlWithParameters
    }

    /**
     * No response: LightningResponse then keeps code -1 and a null body, which the retry loops
     * treat as a failed attempt.
     */
    private fun getEmptyResponse(): Response? {
        return null
    }

    /**
     * A plain GET carrying the 60-minute download max-age.
     */
    private fun downloadRequest(tag: String?, url: String): Request {
        val requestBuilder = Request.Builder()
            .let { if(!Base.isNull(tag)) it.tag(tag) else it }
            .url(url)
        requestBuilder.cacheControl(fileCacheControl)
        return requestBuilder.build()
    }

    /**
     * Adds the text parts first and the file parts after them. Entries with a null name or value
     * are skipped in both groups.
     */
    private fun getPreparedMultipartBodyParameters(bodyParams: List<NameValuePair>?, fileMap: List<FileNameValuePair>?): MultipartBody {
        val multiPartDataBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        if(!bodyParams.isNullOrEmpty()) {
            bodyParams.forEach {
                if(Base.isNull(it.name) || Base.isNull(it.value)) return@forEach
                multiPartDataBuilder.addFormDataPart(it.name!!, it.value!!)
            }
        }

        if(!fileMap.isNullOrEmpty()) {
            fileMap.forEach {
                if(Base.isNull(it.name) || Base.isNull(it.value)) return@forEach
                // Each file part uses the file's own name as its filename, and its content is read
                // from disk when the body is written.
                multiPartDataBuilder.addFormDataPart(it.name!!, it.value!!.name, RequestBody.create(getMediaTypeForFile(it.value!!), it.value!!));
            }
        }

        return multiPartDataBuilder.build()
    }

    /**
     * Matches the extension anywhere in the name, and the first match wins, so "photo.png.txt"
     * gets image/png. A null file, or a name that matches nothing, gets application/octet-stream.
     */
    private fun getMediaTypeForFile(file: File?): MediaType? {
        val type = if(Base.isNull(file)) "application/octet-stream" else {
            if(file!!.name.contains(".png")) {
                "image/png"
            } else if(file.name.contains(".jpg")
                || file.name.contains(".jpeg")) {
                "image/jpeg"
            } else if(file.name.contains(".gif")) {
                "image/gif"
            } else if(file.name.contains(".txt")) {
                "text/plain"
            } else if(file.name.contains(".pdf")) {
                "application/pdf"
            } else if(file.name.contains(".doc")
                || file.name.contains(".dot")
                || file.name.contains(".docx")
                || file.name.contains(".doc")) {
                "application/msword"
            } else "application/octet-stream"
        }
        return type.toMediaTypeOrNull()
    }

    /**
     * Only 2xx codes count as success; the retry loops and download all rely on this check.
     */
    private fun isHttpResponseCodeOk(responseCode: Int): Boolean {
        return responseCode in 200..299
    }
}
