/*
 * Exposes a club's group lookups, searches and joins as suspend functions, each of which forwards
 * its arguments to the group API client from retrofitApiClient. Lists and details are converted
 * from GroupJsonModel to Group through groupMapper, which the mapper override hands to the base
 * class, while a join maps nothing. Both injected fields are lateinit, so any call made before
 * injection fails with UninitializedPropertyAccessException.
 */
package velrato.android.common.domain.api.group

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.group.jsonmodel.GroupJoinRequestBody
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.group.GroupMapper

import javax.inject.Inject

/**
 * Group calls go through the inherited execute helpers, which turn each Retrofit response into an
 * ApiResult and map JSON models with mapper.
 */
class GroupApiRepository @Inject constructor() : ApiRepository<GroupJsonModel, Group>() {

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    lateinit var groupMapper: GroupMapper

    /**
     * The base helpers read mapper on every mapped call, so this getter fails until groupMapper
     * has been injected.
     */
    override val mapper: Mapper.JsonModelMapper<GroupJsonModel, Group>
        get() = groupMapper

    suspend fun getGroupJoined(clubId: Long): ApiResult<List<Group>> {
        return executeAndMapList {
            retrofitApiClient.getGroupApiClient().getGroupJoined(clubId)
        }
    }

    suspend fun joinGroup(
        groupId: Long,
        actAsClub: Long,
        requestBody: GroupJoinRequestBody
    ): ApiResult<Unit> {
        // The result is typed ApiResult<Unit>, so no GroupJsonModel is read or mapped for a join.
        return executeApiCallVoid {
            retrofitApiClient.getGroupApiClient().joinGroup(groupId, actAsClub, requestBody)
        }
    }

    suspend fun getGroupDetail(groupId: Long, clubId: Long): ApiResult<Group> {
        return executeAndMapSingleResult {
            retrofitApiClient.getGroupApiClient().getGroupDetail(groupId, clubId)
        }
    }

    /**
     * query may be null and is passed on unchanged, along with the paging values maxResults and
     * page.
     */
    suspend fun searchGroup(
        query: String?,
        maxResults: Int,
        page: Int,
        clubId: Long,
        actAsClub: Long
    ): ApiResult<List<Group>> {
        return executeAndMapList {
            retrofitApiClient.getGroupApiClient().searchGroup(query, maxResults, page, clubId, actAsClub)
        }
    }
}
