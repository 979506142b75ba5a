/*
 * Builds a domain City from network data, handing its province to ProvinceMapper, so every City
 * mapped here has a province.
 */
package pl.pritalia.domain.common.mapper

import javax.inject.Inject

import pl.pritalia.domain.common.model.City
import pl.pritalia.model.common.location.CityNetwork

class CityMapper @Inject constructor(
    private val provinceMapper: ProvinceMapper,
) {
    fun map(city: CityNetwork) = City(
        city.id,
        city.name,
        provinceMapper.map(city.province),
    )
}
