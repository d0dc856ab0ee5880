/*
 * Fetches the groups the user joined in the club, maps the API models to groups and replaces the
 * stored joined groups with them. A refused call throws VirtuagymApiException with the server's
 * message and status, and the stored groups stay as they were.
 */
package velrato.android.virtuagym.domain.sync.task.group

import velrato.android.common.data.api.ApiRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.domain.sync.SyncBus
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.db.group.GroupDataMapper
import velrato.android.virtuagym.domain.db.group.operation.ReplaceJoinedGroups
import javax.inject.Inject

/** Brings the groups the user joined in the primary club in from the server. */
class GroupsSync @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var retrofitApiClient: RetrofitApiClient
    @Inject lateinit var syncBus: SyncBus
    /**
     * Handed on to ReplaceJoinedGroups for the database side.
     */
    @Inject lateinit var groupDataMapper: GroupDataMapper
    /**
     * Turns the API models of the reply into domain groups.
     */
    @Inject lateinit var groupMapper: GroupMapper

    /** Fails with the server's status when the server refuses the call. */
    suspend fun runSync() {
        Logger.log("Run joined groups sync")
        // The club id is sent as it is, with no check for a missing club.
        val response = retrofitApiClient.getGroupApiClient().getGroupJoined(userDetails.getClubId())
        if (!response.isSuccessful) {
            throw ApiRepository.VirtuagymApiException(response.message(), response.code())
        }
        // A reply with no body or no result maps to an empty list, which still goes through the
        // replace.
        val joined = groupMapper.fromJsonModels(response.body()?.result.orEmpty())
        ReplaceJoinedGroups(joined, groupDataMapper).execute()
    }
}
