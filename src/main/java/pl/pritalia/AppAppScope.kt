/*
 * Lazily builds one shared coroutine scope on IO threads; its SupervisorJob keeps one failing
 * child from cancelling the others.
 */
package pl.pritalia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object AppAppScope : Lazy<CoroutineScope> by lazy(
    initializer = {
        CoroutineScope(context = Dispatchers.IO + SupervisorJob())
    }
)
