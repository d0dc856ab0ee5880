package velrato.android.features.devices.domain.api.fitzone

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The Fitzone zones a club has set up (path chosen here, as no file names it). */
interface FitzoneZoneApi {

    @GET("v1/club/{club_id}/fitzone/zones")
    suspend fun getZones(@Path("club_id") clubId: Long): Response<ResponseBody>
}
