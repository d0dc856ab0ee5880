package velrato.android.common.domain.api.socialupdate.client

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import velrato.android.common.domain.api.socialupdate.requestbody.LikeRequestBody

/** Likes of the posts in the streams; like 1 likes a post, 0 takes the like back. */
interface SocialUpdateApiClient {

    @PUT("v0/update/{updateId}/like")
    suspend fun likeSocialUpdate(@Path("updateId") updateId: Int, @Body body: LikeRequestBody): Response<ResponseBody>
}
