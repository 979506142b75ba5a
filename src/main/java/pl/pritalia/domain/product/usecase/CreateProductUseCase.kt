/*
 * Maps a domain product-creation request to its network form and sends it to the data source for
 * the given category. It then turns the API result into a domain response that holds either the
 * mapped result or the error code and message.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.mapper.CreateProductMapper
import pl.pritalia.domain.product.mapper.CreateProductRequestMapper
import pl.pritalia.domain.product.model.CreateProductResult
import pl.pritalia.domain.product.model.request.CreateProduct
import pl.pritalia.model.common.ApiResponse

class CreateProductUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val requestMapper: CreateProductRequestMapper,
    private val createProductMapper: CreateProductMapper
) {
    suspend operator fun invoke(
        categoryId: Int,
        request: CreateProduct
    ): DomainResponse<CreateProductResult, String> {
        // The request is mapped before the call, so the data source receives the network shape and
        // never the domain one.
        val networkRequest = requestMapper.map(request)

        // As an expression without else, this when must cover every ApiResponse case.
        return when (val response = dataSource.createProductOffer(categoryId, networkRequest)) {
            is ApiResponse.Error -> DomainResponse.Failure(code = response.code, message = response.error)
            is ApiResponse.Success -> DomainResponse.Success(createProductMapper.map(response.data))
        }

    }
}
