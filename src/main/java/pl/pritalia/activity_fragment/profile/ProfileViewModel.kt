/*
 * Holds the profile screen's logic; logging out clears the injected product data store and does
 * nothing else.
 */
package pl.pritalia.activity_fragment.profile

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import pl.pritalia.data.datastore.ProfileDataStore
import pl.pritalia.data.datastore.product.ProductDataStoreImpl
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val productDataStore: ProductDataStoreImpl,
    private val profileDataStore: ProfileDataStore,
): ViewModel() {

    /**
     * Only the product data store is cleared.
     */
    fun onLogOutClicked() {
        productDataStore.clear()
    }
}
