/*
 * Fetches the province list and reduces each entry to a ProvinceUI that holds only its id and
 * name.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.product.ProvinceUI

class GetProvinceListUseCase @Inject constructor(
    private val dataSource: ProductDataSource
) {
    /**
     * An API error becomes a Failure with the same code and error text. No dispatcher switch
     * happens here, so the call runs in the caller's context.
     */
    suspend operator fun invoke(): DomainResponse<List<ProvinceUI>, String> =
        when (val response = dataSource.getProvinceList()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> DomainResponse.Success(
                response.data.map { ProvinceUI(it.id, it.name) }
            )
        }
}
