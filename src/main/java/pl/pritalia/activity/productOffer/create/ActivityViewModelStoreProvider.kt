/*
 * Hands out the activity's ViewModel store whenever it is invoked, so callers get the store owned
 * by that activity.
 */
package pl.pritalia.activity.productOffer.create

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
