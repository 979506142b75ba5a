/*
 * Carries the outcome of an API call as a mutable success flag, an optional payload and, only
 * through the second constructor, an error code; toString prints all of them plus the payload's
 * class name.
 */
package pl.pritalia.util.api

class ApiResult {

    var success: Boolean = false
    var result: Any? = null
    var error: ErrorCode? = null

    constructor(success: Boolean, result: Any?) {
        this.success = success
        this.result = result
    }

    constructor(success: Boolean, error: ErrorCode, result: Any?) {
        this.success = success
        this.error = error
        this.result = result
    }

    override fun toString() =
        """
            success -> $success
            error -> $error
            result -> $result
            result class -> ${result?.javaClass?.canonicalName}
        """.trimIndent()
}
