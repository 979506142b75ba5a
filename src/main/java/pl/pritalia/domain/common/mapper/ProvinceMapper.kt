/*
 * Copies a network province's id and name into the domain Province model, field for field.
 */
package pl.pritalia.domain.common.mapper

import javax.inject.Inject

import pl.pritalia.domain.common.model.Province
import pl.pritalia.model.common.location.ProvinceNetwork

class ProvinceMapper @Inject constructor() {
    fun map(province: ProvinceNetwork) = Province(
        province.id,
        province.name,
    )
}
