package velrato.android.common.domain.api.socialupdate.client

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.socialupdate.requestbody.LikeRequestBody
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateApiResponse

/** The social updates of a stream, one update, and liking (like 1) or unliking (0) an update or a message. */
interface SocialUpdateApiClient {

    /** Which updates a stream holds: those of the users the user follows, or the user's own. */
    enum class ContentType(val id: Int) {
        FOLLOWING(1),
        OWN(2)
    }

    @GET("v1/update")
    suspend fun getUserSocialUpdates(
        @Query("club_id") clubId: Long,
        @Query("user_id") userId: Int,
        @Query("content_type") contentTypeId: Int,
        @Query("max_results") entriesPerPage: Int,
        @Query("page") page: Int
    ): Response<SocialUpdateApiResponse>

    @GET("v0/update/{update_id}")
    suspend fun getSocialUpdate(@Path("update_id") updateId: Long): Response<ResponseBody>

    @PUT("v0/update/{update_id}/like")
    suspend fun likeSocialUpdate(@Path("update_id") updateId: Int, @Body body: LikeRequestBody): Response<Void>

    @PUT("v0/message/{message_id}/like")
    suspend fun likeMessage(@Path("message_id") messageId: Int, @Body body: LikeRequestBody): Response<Void>
}
