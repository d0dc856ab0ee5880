package velrato.android.common.domain.api.club.client

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import velrato.android.common.domain.api.club.response.ClubV1ApiResponse

/**
 * The clubs inside a map region (its north-east and south-west corners), seen from the user's
 * primary club; only clubs offering every one of [services] when any are given.
 */
interface ClubSearchApi {

    @GET("v1/club/search")
    suspend fun getClubsInLocation(
        @Query("club_id") clubId: Long,
        @Query("lat_ne") latitudeNorthEast: Double,
        @Query("lat_sw") latitudeSouthWest: Double,
        @Query("lng_ne") longitudeNorthEast: Double,
        @Query("lng_sw") longitudeSouthWest: Double,
        @Query("services") services: List<String>
    ): Response<ClubV1ApiResponse>
}
