/*
 * Holds a result as either Success with data or Failure with a numeric code and optional message;
 * onSuccess and onError run only for their own variant and return the same instance, so calls
 * chain.
 */
package pl.pritalia.domain.model

sealed class DomainResponse<Data, Error> {
    fun isSuccess() = this is Success
    fun isError() = this is Failure

    /**
     * Null for Failure, and also for a Success whose data is itself null.
     */
    val dataOrNull: Data?
        get() = (this as? Success<Data, Error>)?.data

    fun onSuccess(action: (Data) -> Unit): DomainResponse<Data, Error> {
        if (this is Success<Data, Error>) action.invoke(this.data)
        return this
    }

    fun onError(action: (Int, String?) -> Unit): DomainResponse<Data, Error> {
        if (this is Failure<Data, Error>) action.invoke(this.code, this.message)
        return this
    }

    /**
     * The error branch receives only the message, not the code.
     */
    fun <R> onResponse(isSuccess: (Data) -> R, isError: (String?) -> R): R {
        return when (this) {
            is Success<Data, Error> -> isSuccess.invoke(this.data)
            is Failure<Data, Error> -> isError.invoke(this.message)
        }
    }

    data class Success<Data, Error>(
        val data: Data
    ) : DomainResponse<Data, Error>()

    data class Failure<Data, Error>(
        val code: Int,
        val message: String?,
    ) : DomainResponse<Data, Error>()

}
