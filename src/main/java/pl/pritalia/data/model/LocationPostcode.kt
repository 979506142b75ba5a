/*
 * Holds a postcode with its city and voivodeship plus their ids, and the secondary constructor
 * derives its own id from the three text fields.
 */
package pl.pritalia.data.model

import java.io.Serializable

class LocationPostcode(
        var id: Long,
        var cityId: Long,
        var provinceId: Long,
        postCode: String,
        city: String,
        voivodeship: String
) : Serializable {

    var postCode: String? = postCode
    var city: String? = city
    var voivodeship: String? = voivodeship

    constructor(cityId: Long, provinceId: Long, postCode: String, city: String, voivodeship: String):
            this(id = -1, cityId = cityId, provinceId = provinceId, postCode = postCode, city = city, voivodeship = voivodeship){

        // The 32-bit String hash is widened to Long, so identical texts always give the same id,
        // and the id may be negative.
        this.id = (postCode + city + voivodeship).hashCode().toLong()
    }

    override fun toString(): String {
        return "id = $id\n" +
               "cityId = $cityId\n" +
               "provinceId = $provinceId\n" +
               "postCode = $postCode\n" +
               "city = $city\n" +
               "voivodeship = $voivodeship\n"
    }
}
