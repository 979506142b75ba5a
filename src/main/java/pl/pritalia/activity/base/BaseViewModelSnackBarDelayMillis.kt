/*
 * Returns three seconds converted to milliseconds, which is 3000.
 */
package pl.pritalia.activity.base

import java.util.concurrent.TimeUnit

object BaseViewModelSnackBarDelayMillis : () -> Long {
    override fun invoke() = TimeUnit.SECONDS.toMillis(3);
}
