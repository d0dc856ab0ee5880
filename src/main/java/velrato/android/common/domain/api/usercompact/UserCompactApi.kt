/*
 * Retrofit endpoints that return lists of compact users as raw response bodies, which the caller
 * parses itself. The list calls for followers, followings, user likers, group members and search
 * send a page number and a page size as query parameters. The update and message likers calls send
 * no paging parameters.
 */
package velrato.android.common.domain.api.usercompact

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Lists of users in their compact form: followers, followings, likers, a group's members and search results. */
interface UserCompactApi {

    @GET("v1/group/{group_id}/members")
    suspend fun getGroupMembers(@Path("group_id") groupId: Int, @Query("page") page: Int, @Query("max_per_page") maxPerPage: Int): Response<ResponseBody>

    @GET("v1/user/{user_id}/followers")
    suspend fun getFollowers(@Path("user_id") userId: Int, @Query("page") page: Int, @Query("max_per_page") maxPerPage: Int): Response<ResponseBody>

    @GET("v1/user/{user_id}/followings")
    suspend fun getFollowings(@Path("user_id") userId: Int, @Query("page") page: Int, @Query("max_per_page") maxPerPage: Int): Response<ResponseBody>

    @GET("v1/user/{user_id}/likers")
    suspend fun getUserLikers(@Path("user_id") userId: Int, @Query("page") page: Int, @Query("max_per_page") maxPerPage: Int): Response<ResponseBody>

    /**
     * With no page or size sent, whatever this one reply holds is the whole list.
     */
    @GET("v1/update/{update_id}/likers")
    suspend fun getUpdateLikers(@Path("update_id") updateId: Int): Response<ResponseBody>

    @GET("v1/message/{message_id}/likers")
    suspend fun getMessageLikers(@Path("message_id") messageId: Int): Response<ResponseBody>

    /**
     * The search text goes out as the q parameter, and Retrofit URL-encodes it.
     */
    @GET("v1/user/search")
    suspend fun searchUsers(@Query("q") query: String, @Query("page") page: Int, @Query("max_per_page") maxPerPage: Int): Response<ResponseBody>
}
