package pl.pritalia.datasource.util

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import pl.pritalia.model.common.ApiResponse
import retrofit2.HttpException

/**
 * Runs execute and wraps the result; an HttpException keeps its status code, cancellation is
 * rethrown, and any other exception becomes code 0.
 */
suspend fun <T : Any> apiCall(
    json: Json,
    execute: suspend () -> T
): ApiResponse<T> = try {
    ApiResponse.Success(execute())
} catch (e: HttpException) {
    parseError<T>(e, json)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    // Code 0 marks a failure with no HTTP response, such as a network or parsing error.
    ApiResponse.Error(0, e.message + "\n" + e.stackTraceToString())
}

private fun <T : Any> parseError(e: HttpException, json: Json): ApiResponse<T> {
    // Reads the "message" field of the error body; any parsing failure yields a null message
    val message: String? = runCatching { e.response()?.errorBody()?.string()?.let { json.parseToJsonElement(it).jsonObject["message"]?.jsonPrimitive?.content } }.getOrNull()

    return ApiResponse.Error(e.code(), message)
}
