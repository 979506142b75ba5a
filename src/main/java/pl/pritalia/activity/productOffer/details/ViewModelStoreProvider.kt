/*
 * Function object that returns the activity's ViewModelStore, so view models it resolves share the
 * activity's scope.
 */
package pl.pritalia.activity.productOffer.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
