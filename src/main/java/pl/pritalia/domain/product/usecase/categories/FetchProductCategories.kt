/*
 * Fetches product categories once from the data source and turns the transport result into a
 * domain result.
 */
package pl.pritalia.domain.product.usecase.categories

import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.mapper.ProductCategoryMapper
import pl.pritalia.domain.product.model.Category
import pl.pritalia.model.common.ApiResponse

class FetchProductCategories @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: ProductCategoryMapper,
) {
    /**
     * Suspends on the data source call; an error keeps its code and error text as a failure, and a
     * success passes its data through the mapper.
     */
    suspend operator fun invoke(): DomainResponse<List<Category>, String> =
        when (val response = dataSource.getProductCategories()) {
            is ApiResponse.Error -> DomainResponse.Failure(code = response.code, message = response.error)
            is ApiResponse.Success -> DomainResponse.Success(mapper.map(response.data))
        }
}
