/*
 * Describes three size choices that share the same four display strings, so callers can branch on
 * the subtype yet read its text the same way.
 */
package pl.pritalia.domain.model.product

sealed class BoxMachineChoice {
    abstract val label: String
    abstract val description: String
    /**
     * Price is stored as text, so nothing here parses it or does arithmetic with it.
     */
    abstract val price: String
    abstract val details: String

    data class Small(
        override val label: String,
        override val description: String,
        override val price: String,
        override val details: String
    ) : BoxMachineChoice()

    data class Medium(
        override val label: String,
        override val description: String,
        override val price: String,
        override val details: String
    ) : BoxMachineChoice()

    data class Large(
        override val label: String,
        override val description: String,
        override val price: String,
        override val details: String
    ) : BoxMachineChoice()
}
