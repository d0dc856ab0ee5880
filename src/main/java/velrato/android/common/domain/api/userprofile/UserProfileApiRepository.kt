/*
 * Exposes the profile, follow and like calls of RetrofitApiClient's userProfileApi as suspend
 * functions that return ApiResult. The constructor takes no arguments and the two lateinit fields
 * are filled by field injection afterwards. Any call made before injection throws on first access
 * to those fields. The profile fetch goes through executeAndMapSingleResult, while follow and like
 * go through executeApiCallVoid and yield ApiResult<Unit>.
 */
package velrato.android.common.domain.api.userprofile

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.socialupdate.requestbody.LikeRequestBody
import velrato.android.common.domain.api.userprofile.jsonmodel.FollowRequestBody
import velrato.android.common.domain.api.userprofile.jsonmodel.UserProfileJsonModel
import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.common.domain.model.userprofile.UserProfileMapper
import javax.inject.Inject

public class UserProfileApiRepository @Inject constructor() :
    ApiRepository<UserProfileJsonModel, UserProfile>() {

    @Inject
    public lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    public lateinit var userProfileMapper: UserProfileMapper

    /**
     * The getter reads the lateinit field on each access, so using mapper before injection throws
     * instead of returning null.
     */
    override val mapper: Mapper.JsonModelMapper<UserProfileJsonModel, UserProfile>
        get() = userProfileMapper

    public suspend fun getUserProfile(
        userId: Int,
        clubId: Long,
    ): ApiResult<UserProfile> {
        return executeAndMapSingleResult {
            retrofitApiClient.userProfileApi.getUserProfile(userId, clubId)
        }
    }

    public suspend fun followUser(
        userId: Int,
        clubId: Long,
        followBody: FollowRequestBody,
    ): ApiResult<Unit> {
        return executeApiCallVoid {
            retrofitApiClient.userProfileApi.followUser(userId, clubId, followBody)
        }
    }

    /**
     * Unlike the other two calls this takes no clubId, and its body type comes from the
     * socialupdate package.
     */
    public suspend fun likeUser(
        userId: Int,
        likeBody: LikeRequestBody,
    ): ApiResult<Unit> = executeApiCallVoid {
        retrofitApiClient.userProfileApi.likeUser(userId, likeBody)
    }
}
