/*
 * Uploads each photo of a created offer and then moves the user to the main screen. Images are
 * sent one at a time in list order. Publishing is tried only after the first image succeeds, and
 * upload or publish failures are reported without stopping the loop.
 */
package pl.pritalia.activity.productOffer.create

import pl.pritalia.activity.productOffer.recycler.ImageListItem
import pl.pritalia.data.model.product.create.CreateOfferResponse
import pl.pritalia.domain.model.DomainResponse

internal suspend fun ProductOfferCreateUpdateViewModel.uploadOfferImages(
    createOfferResponse: CreateOfferResponse
) {
    // Fails with a cast exception unless the state is CreateProductOfferViewState; non-image photo
    // entries are skipped.
    val images = (state.value as CreateProductOfferViewState).photos.filterIsInstance<ImageListItem.Image>()
    images.forEachIndexed { index, image ->
        when(val imageAddResponse = addImageToOfferUseCase(createOfferResponse.id, image.image)) {
            is DomainResponse.Success -> {
                // The offer is published once its first image has been uploaded
                if(index == 0) {
                    // If the first upload fails, publishing is never attempted, even when later
                    // images succeed.
                    when(val publishOfferResponse = publishProductOfferUseCase.invoke(createOfferResponse.id)) {
                        is DomainResponse.Success -> Unit
                        is DomainResponse.Failure -> {
                            onNetworkError(publishOfferResponse.code, publishOfferResponse.message)
                        }
                    }
                }
            }
            is DomainResponse.Failure -> {
                onNetworkError(imageAddResponse.code, imageAddResponse.message)
            }
        }
    }
    // Runs once every image has been tried, whether or not any uploads failed.
    initDatastoreUseCase()
    mutableEvent.send(CreateProductOfferViewEvent.NavigateMainActivity)
}
