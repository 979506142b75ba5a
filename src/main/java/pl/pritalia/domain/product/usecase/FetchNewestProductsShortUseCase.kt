/*
 * Fetches the short list of newest products, maps each one to the shared product model and returns
 * them with promoted items first. API errors pass through as failures with their code and message.
 */
package pl.pritalia.domain.product.usecase

import android.util.Log
import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.mapper.SimpleProductMapper
import pl.pritalia.domain.common.model.Product
import pl.pritalia.model.common.ApiResponse

class FetchNewestProductsShortUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: SimpleProductMapper
) {

    suspend operator fun invoke(): DomainResponse<List<Product>, String> {
        return when (val response = dataSource.getNewestProductsShort()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> {
                // Logs the raw promotion flag of each fetched item before mapping.
                for (product in response.data) {
                    Log.e("NEWSET_PRODUCT_PROMO", product.isPromoted.toString())
                }
                // sortedByDescending is stable, so flags true, false, true give the two promoted
                // items first, in fetched order, then the other item.
                DomainResponse.Success(
                    data = response.data.map { mapper.map(it) }
                        .sortedByDescending { it.isPromoted }
                )
            }
        }
    }
}
