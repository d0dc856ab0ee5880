package velrato.android.common.domain.api.challenge

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velrato.android.common.domain.api.challenge.requestbody.ChallengeJoinRequestBody
import velrato.android.common.domain.api.challenge.response.ChallengeRankingListGetResponse
import velrato.android.common.domain.api.socialupdate.response.SocialUpdateApiResponse

/**
 * Joining and leaving a club challenge, its ranking and its updates.
 */
interface ChallengesApi {

    /** Joins (join 1) or leaves (join 0) the challenge for the user in the club. */
    @PUT("v0/challenge/{challenge_id}/join")
    suspend fun joinChallenge(
        @Path("challenge_id") challengeId: Long,
        @Query("club_id") clubId: Long,
        @Query("user_id") userId: Int,
        @Body body: ChallengeJoinRequestBody
    ): Response<Void>

    /** The participants ranked by the option's technical name, best first, at most limit of them. */
    @GET("v0/challenge/{challenge_id}/ranking")
    suspend fun getChallengeRankings(
        @Path("challenge_id") challengeId: Long,
        @Query("type") rankType: String,
        @Query("limit") limit: Int,
        @Query("user_id") userId: Int
    ): Response<ChallengeRankingListGetResponse>

    /** A page (from 1) of the challenge's social updates, newest first. */
    @GET("v1/update")
    suspend fun getChallengeUpdates(
        @Query("challenge_id") challengeId: Long,
        @Query("max_results") entriesPerPage: Int,
        @Query("page") page: Int
    ): Response<SocialUpdateApiResponse>
}
