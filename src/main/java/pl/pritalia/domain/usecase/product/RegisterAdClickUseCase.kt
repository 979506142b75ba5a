/*
 * Records a click on an ad by its id and converts the data source's ApiResponse into a
 * DomainResponse, discarding any success payload.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class RegisterAdClickUseCase @Inject constructor(
	private val dataSource: ProductDataSource,
) {
	/**
	 * The error's code and text are passed positionally into Failure, and success always maps to
	 * Unit.
	 */
	suspend operator fun invoke(adId: Int): DomainResponse<Unit, String> {
		return when (val response = dataSource.registerAdClick(adId)) {
			is ApiResponse.Error     -> DomainResponse.Failure(response.code, response.error)
			is ApiResponse.Success   -> {
				val data = response.data
				DomainResponse.Success(Unit)
			}
		}
	}
}
