/*
 * Deletes a batch of images by id in one data source call. The ApiResponse becomes a
 * DomainResponse with Unit on success, or the code and message on error.
 */
package pl.pritalia.domain.usecase.product

import javax.inject.Inject
import pl.pritalia.data.datasource.ProductDataSource
import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.domain.model.DomainResponse

class RemoveImagesUseCase @Inject constructor(
	private val dataSource: ProductDataSource,
) {
	/**
	 * The whole list goes out in a single request, and an empty list is passed on unchanged.
	 */
	suspend operator fun invoke(imagesIds: List<Int>): DomainResponse<Unit, String> {
		return when (val response = dataSource.removeImages(imagesIds)) {
			is ApiResponse.Error   -> DomainResponse.Failure(response.code, response.error)
			is ApiResponse.Success -> {
				val data = response.data
				DomainResponse.Success(Unit)
			}
		}
	}
}
