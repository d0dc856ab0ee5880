package velrato.android.virtuagym.domain.api.clubevent.client

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET

/** The club events the user joined, in all of the user's clubs. */
interface ClubEventApiClient {

    @GET("v1/user/current/club_events")
    fun getClubEvents(): Call<ResponseBody>
}
