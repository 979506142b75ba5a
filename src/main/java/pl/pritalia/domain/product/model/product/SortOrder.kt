/*
 * Lists the available sort keys, each paired with its own string value.
 */
package pl.pritalia.domain.product.model.product

enum class SortOrder(val value: String) {
    PRICE("price"),
    CREATED_AT("createdAt"),
    ID("id"),
    SOLD_AT("soldAt")
}
