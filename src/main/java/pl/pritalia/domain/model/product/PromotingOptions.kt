/*
 * Groups promotion charges under one Type, either NEWEST or BUY.
 */
package pl.pritalia.domain.model.product

data class PromotingOptions(
    val type: Type,
    val charges: List<PromotingOption>
) {
    enum class Type {
        NEWEST, BUY
    }
}
