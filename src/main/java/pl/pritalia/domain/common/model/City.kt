/*
 * City with an optional province, which defaults to null.
 */
package pl.pritalia.domain.common.model

data class City(
    val id: Int,
    val name: String,
    val province: Province? = null,
)
