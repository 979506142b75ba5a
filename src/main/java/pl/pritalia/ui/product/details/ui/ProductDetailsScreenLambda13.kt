/*
 * A singleton lazy-list content callback that adds no items to the given scope.
 */
package pl.pritalia.ui.product.details.ui

import androidx.compose.foundation.lazy.LazyListScope

internal object ProductDetailsScreenLambda13 : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
    }
}
