/*
 * Immutable product detail record in which the ids and flags are required and most other fields,
 * including the nested lists, may be null.
 */
package pl.pritalia.domain.product.model.temp

/**
 * The images and attributes lists may be null, so readers must treat a missing list separately
 * from an empty one.
 */
data class _ProductDetailsOld(
    val id: Long,
    val categoryId: Long,
    val name: String?,
    val description: String?,
    val price: Int?,
    val deliveryPrice: Int?,
    val sellPrice: Int?,
    val images: List<_ItemImageOld>?,
    val attributes: List<_AttributeOld>?,
    val owner: Boolean,
    val userId: Long,
    val isFavorite: Boolean,
    val conversationId: Long?,
    val locationProvince: _ProvinceOld?,
    val locationCity: _CityOld?,
    val status: _StatusOld,
    val createdAt: String?,
    val updatedAt: String?,
)
