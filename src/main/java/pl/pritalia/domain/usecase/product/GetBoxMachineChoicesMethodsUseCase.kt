/*
 * Fetches the delivery methods from the product data source and turns the first method whose type
 * is choices into a list of box machine choices. An API error becomes a domain failure carrying
 * the error's code and message.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject

import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.data.model.deliveryMethods.DeliveryMethodType
import pl.pritalia.domain.mapper.BoxMachineChoiceMapper
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.product.BoxMachineChoice

class GetBoxMachineChoicesMethodsUseCase @Inject constructor(
    private val dataSource: ProductDataSource,
    private val mapper: BoxMachineChoiceMapper
) {
    suspend operator fun invoke(): DomainResponse<List<BoxMachineChoice>, String> {
        return when (val response = dataSource.getDeliveryMethods()) {
            is ApiResponse.Error -> DomainResponse.Failure(response.code, response.error)
            is ApiResponse.Success -> {
                // find keeps only the first method of type choices, so later ones are ignored; if
                // no method has that type the result is null.
                val methodsResponse = response.data.find { methodResponse ->
                    methodResponse.type == DeliveryMethodType.choices
                }
                // A null list of choices still goes to the mapper, and orEmpty turns a null mapper
                // result into an empty list, so a successful call without such a method gives
                // Success with an empty list.
                DomainResponse.Success(mapper.map(methodsResponse?.choices).orEmpty())
            }
        }
    }
}
