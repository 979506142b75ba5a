/*
 * Fetches the newest products, maps each one to a domain Product and returns them with promoted
 * items first; an API error becomes a domain failure with its code and message.
 */
package pl.pritalia.domain.product.usecase

import android.util.Log
import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.mapper.SimpleProductMapper
import pl.pritalia.domain.common.model.Product
import pl.pritalia.model.common.ApiResponse

class GetNewestProductsShortUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: SimpleProductMapper,
) {

    suspend operator fun invoke(): DomainResponse<List<Product>, String> {
        return when (val response = dataSource.getNewestProductsShort()) {
            is ApiResponse.Success -> {
                // Promoted products come first
                val products: List<Product> = response.data
                    .onEach { Log.e("NEWSET_PRODUCT_PROMO", it.isPromoted.toString()) }
                    .map { mapper.map(it) }
                    .sortedByDescending { it.isPromoted }
                DomainResponse.Success(products)
            }
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
        }
    }
}
