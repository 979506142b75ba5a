/*
 * Copies a network ad's id, image path and click URL one to one into the domain PlatformAd, with
 * no conversion or checks.
 */
package pl.pritalia.domain.product.mapper

import javax.inject.Inject
import pl.pritalia.domain.product.model.PlatformAd
import pl.pritalia.model.product.response.PlatformAdNetwork

class PlatformAdMapper @Inject constructor() {

    fun map(ad: PlatformAdNetwork): PlatformAd {
        return PlatformAd(
            id = ad.id,
            imagePath = ad.imagePath,
            clickUrl = ad.clickUrl
        )
    }
}
