package pl.pritalia.util.extension

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlin.io.readText
import pl.pritalia.data.model.core.ApiResponse
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * suspend execute:
 * A function representing the execution of an API call.
 * This function should implement the logic to perform the API call and
 * produce a result of type [T].
 */
suspend fun <T : Any> handleApi(execute: suspend () -> T): ApiResponse<T> = try {
    ApiResponse.Success(execute.invoke())
} catch (ex: HttpException) {
    // Keeps the HTTP status and the raw error body text, which is null when there is no body.
    ApiResponse.Error(ex.code(), parseError(ex))
} catch (cancellation: CancellationException) {
    throw cancellation
} catch (exception: Exception) {
    Firebase.crashlytics.recordException(exception)
    // Any other failure is reported to Crashlytics and returned with code 0.
    ApiResponse.Error(0, "${exception.message}\n${exception.stackTraceToString()}")
}

@Suppress("BlockingMethodInNonBlockingContext")
private fun parseError(ex: HttpException): String? =
    ex.response()
        ?.errorBody()
        ?.charStream()?.readText()
