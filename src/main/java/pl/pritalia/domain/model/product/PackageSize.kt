/*
 * Constants are declared smallest to largest, so enum comparisons follow size order.
 */
package pl.pritalia.domain.model.product

enum class PackageSize {
    SMALL,
    MEDIUM,
    LARGE
}
