package pl.pritalia.data.model.core

/**
 * Represents the result of an API call that can either have a [Success] result with data of type [T],
 * or an [Error] result with an error code and optional error message.
 *
 * @param T The type of data returned on a successful API call.
 */
sealed class ApiResponse<out T : Any> {

    /**
     * Represents a successful API call result with data of type [T].
     *
     * @property data The data returned by the API call.
     */
    data class Success<out T : Any>(val data: T) : ApiResponse<T>()

    /**
     * Represents an unsuccessful API call result with an error code and optional error message.
     *
     * @property code The error code returned by the API call.
     * @property error The error message returned by the API call, if any.
     */
    data class Error<out T : Any>(val code: Int, val error: String?) : ApiResponse<T>()

    /**
     * Handles the result of the API call by executing one of the provided lambdas depending on whether the API call was successful or not.
     *
     * @param isSuccess A lambda function that will be executed if the API call was successful, with the data returned by the API call passed as an argument.
     * @param isError A lambda function that will be executed if the API call was not successful, with the error code and error message (if any) passed as arguments.
     * @return The result of executing one of the provided lambdas, depending on whether the API call was successful or not.
     */
    inline fun <R> onResponse(isSuccess: (T) -> R, isError: (code: Int, error: String?) -> R): R = when (this) {
        is Success -> isSuccess.invoke(data)
        is Error -> isError.invoke(code, error)
    }

    /**
     * Returns true if the API call result is successful.
     *
     * @return `true` if the API call result is successful, `false` otherwise.
     */
    fun isSuccess(): Boolean = this is Success<T>

    /**
     * Returns true if the API call result is an error.
     *
     * @return `true` if the API call result is an error, `false` otherwise.
     */
    val isError: Boolean get() = this is Error<T>

    /**
     * Returns the data returned by the API call, or throws an exception if the API call was not successful.
     *
     * @return The data returned by the API call.
     * @throws IllegalArgumentException if the API call was not successful.
     */
    fun getUnsafeData(): T = requireNotNull(getDataOrNull())

    /**
     * Returns the data returned by the API call, or `null` if the API call was not successful.
     *
     * @return The data returned by the API call, or `null` if the API call was not successful.
     */
    fun getDataOrNull(): T? = if (this is Success<T>) data else null

}
