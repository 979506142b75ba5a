/*
 * Serializable data class holding shipping-confirmation fields; every field is nullable and
 * defaults to null, so callers set only what applies.
 */
package pl.pritalia.data.model.basket

import kotlinx.serialization.Serializable

/**
 * Fields still equal to their null default are left out of encoded output unless the Json instance
 * enables encodeDefaults.
 */
@Serializable
data class ConfirmShippingRequest(
    val methodName: String? = null,
    val choiceName: String? = null,
    val customName: String? = null,
    val customPrice: Int? = null,
    val onlyPersonal: Boolean? = null,
    val unavailableSomeProduct: Boolean? = null,
    val unavailableAllProducts: Boolean? = null
)
