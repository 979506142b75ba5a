/*
 * Holds one immutable snapshot of a product-creation form: the user's inputs (images, text,
 * prices, location, delivery and category attributes) sit beside the option lists that fill its
 * pickers and a loading flag. Both prices are kept as raw numbers and as formatted strings.
 */
package pl.pritalia.ui.product.create

import android.net.Uri
import pl.pritalia.domain.common.model.City
import pl.pritalia.domain.common.model.Province
import pl.pritalia.domain.product.model.delivery.DeliveryChoice
import pl.pritalia.domain.product.model.delivery.DeliveryMethod
import pl.pritalia.domain.product.model.template.ProductAttributes

/**
 * Every field has a default, so the no-argument constructor gives an empty form with null
 * selections and zero prices. Being a data class, it is updated through copy, which keeps all
 * fields that are not named.
 */
data class CreateProductViewState(
    val images: List<Uri> = emptyList(),
    val title: String = "",
    val description: String = "",
    val price: Int = 0,
    val formattedPrice: String = "",
    val selectedProvince: Province? = null,
    val selectedCity: City? = null,
    val selectedDelivery: DeliveryMethod? = null,
    val selectedPackageSize: DeliveryChoice? = null,
    val otherMethodTitle: String = "",
    val otherMethodPrice: Int = 0,
    val formattedOtherMethodPrice: String = "",
    val personalAvailable: Boolean = false,
    val selectedCategory: Int = 0,
    val selectedAttributes: Map<Int, List<Int>> = emptyMap(),
    val provinces: List<Province> = emptyList(),
    val cities: List<City> = emptyList(),
    val deliveryMethods: List<DeliveryMethod> = emptyList(),
    val attributes: ProductAttributes? = null,
    val isLoading: Boolean = false
)
