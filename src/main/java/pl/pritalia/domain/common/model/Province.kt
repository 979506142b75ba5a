/*
 * Holds a province's numeric id together with its name.
 */
package pl.pritalia.domain.common.model

data class Province(
    val id: Int,
    val name: String
)
