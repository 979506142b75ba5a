/*
 * Declares public endpoints for provinces, the cities of one province and announcement details,
 * each returning its network model directly. CommonModule builds it from the Retrofit instance
 * named "public", not the default one.
 */
package pl.pritalia.retrofit.common

import pl.pritalia.model.common.location.CityListNetwork
import pl.pritalia.model.common.location.ProvinceListNetwork
import pl.pritalia.model.common.location.announcement.AnnouncementDetailsNetwork
import retrofit2.http.GET
import retrofit2.http.Path

interface PublicCommonApi {

    @GET("/public-api/city/{provinceId}")
    suspend fun getCitiesForProvince(
        @Path("provinceId") provinceId: Int,
    ): CityListNetwork

    @GET("/public-api/province")
    suspend fun getProvinceList(): ProvinceListNetwork

    @GET("/v2/public-api/announcement/{id}")
    suspend fun getAnnouncementDetails(
        @Path("id") id: Int,
    ): AnnouncementDetailsNetwork

}
