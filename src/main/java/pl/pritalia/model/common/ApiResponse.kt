/*
 * Holds an API call's outcome as either data or an error code with an optional message; onResponse
 * folds both cases into one value, and getUnsafeData throws IllegalArgumentException on Error.
 */
package pl.pritalia.model.common

sealed class ApiResponse<T: Any> {
    data class Success<T: Any>(val data: T): ApiResponse<T>()
    data class Error<T: Any>(val code: Int, val error: String?): ApiResponse<T>()
    fun <R> onResponse(isSuccess: (T) -> R, isError: (Int, String?) -> R) = when (this) {
        is Error -> isError(code, error)
        is Success -> isSuccess(data)
    }

    fun isSuccess(): Boolean = this is Success

    fun getDataOrNull(): T? = (this as? Success)?.data

    fun getUnsafeData(): T =
        getDataOrNull() ?: throw IllegalArgumentException("Required value was null.")
}
