package velrato.android.coaching.domain.api.coachprofile

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The coaches' public profiles of a club (the coach finder); a coach is named by the coach's own
 * member id. No file names these paths, so they are chosen here.
 */
interface CoachProfileApi {

    @GET("v1/club/{club_id}/coaches")
    suspend fun getCoaches(@Path("club_id") clubId: Long): Response<ResponseBody>

    @GET("v1/club/{club_id}/coach/{coach_id}/profile")
    suspend fun getCoachProfile(@Path("club_id") clubId: Long, @Path("coach_id") coachId: Long): Response<ResponseBody>

    @PUT("v1/club/{club_id}/coach/{coach_id}/profile")
    suspend fun saveCoachProfile(
        @Path("club_id") clubId: Long,
        @Path("coach_id") coachId: Long,
        @Body profile: RequestBody
    ): Response<ResponseBody>
}
