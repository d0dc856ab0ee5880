/*
 * Retrofit endpoints for another user's profile, keyed by the user id in the path. Fetching the
 * profile and following both send the club id as a query parameter, but liking does not. Follow
 * and like send a JSON body and discard the reply body, so callers can only check the status.
 */
package velrato.android.common.domain.api.userprofile

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.socialupdate.requestbody.LikeRequestBody
import velrato.android.common.domain.api.userprofile.jsonmodel.FollowRequestBody
import velrato.android.common.domain.api.userprofile.response.UserProfileApiResponse

/** Another user's public profile, as seen from a club; following and liking that user. */
interface UserProfileApi {

    @GET("v0/user/{userId}/profile")
    suspend fun getUserProfile(@Path("userId") userId: Int, @Query("club_id") clubId: Long): Response<UserProfileApiResponse>

    /**
     * The follow state travels in FollowRequestBody, and a non-null follow value is required.
     */
    @PUT("v0/user/{userId}/follow")
    suspend fun followUser(@Path("userId") userId: Int, @Query("club_id") clubId: Long, @Body body: FollowRequestBody): Response<Void>

    /**
     * Uses the same like body type as social updates.
     */
    @PUT("v0/user/{userId}/like")
    suspend fun likeUser(@Path("userId") userId: Int, @Body body: LikeRequestBody): Response<Void>
}
