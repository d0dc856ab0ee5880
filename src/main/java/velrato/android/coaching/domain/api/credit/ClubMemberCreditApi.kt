package velrato.android.coaching.domain.api.credit

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * A club member's credits: one credit type with its balance and the validity of what is left, and
 * the history of its balance (path chosen here, as no file names it).
 */
interface ClubMemberCreditApi {

    @GET("v1/club/{club_id}/member/{member_id}/credit/{credit_id}")
    suspend fun getClubMemberCredit(
        @Path("club_id") clubId: Long,
        @Path("member_id") memberId: Long,
        @Path("credit_id") creditId: Long
    ): Response<ResponseBody>

    @GET("v1/club/{club_id}/member/{member_id}/credit/{credit_id}/history")
    suspend fun getClubMemberCreditHistory(
        @Path("club_id") clubId: Long,
        @Path("member_id") memberId: Long,
        @Path("credit_id") creditId: Long
    ): Response<ResponseBody>
}
