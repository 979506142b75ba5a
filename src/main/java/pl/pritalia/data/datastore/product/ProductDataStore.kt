/*
 * Declares a suspending init for product stores that returns a DomainResponse typed on Unit and
 * String.
 */
package pl.pritalia.data.datastore.product

import pl.pritalia.domain.model.DomainResponse

interface ProductDataStore {
    suspend fun init(): DomainResponse<Unit, String>
}
