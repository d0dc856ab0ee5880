/*
 * Gives the group detail screen its data sources. The constructor takes nothing; the repository,
 * API client, message requester, mapper and user details are all injected as fields. Other classes
 * such as GroupDetailRetrieveRemoteLambda read these fields directly. The two suspend functions
 * cover the stored group and the remote member list.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.model

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.message.requester.MessageRequester
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.domain.api.socialupdate.response.UserCompactResponse
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.message.Message
import velrato.android.virtuagym.domain.db.group.GroupRepository
import retrofit2.Response
import javax.inject.Inject

/**
 * Field injection means every lateinit property must be filled before any method runs; reading one
 * earlier throws UninitializedPropertyAccessException.
 */
class GroupDetailInteractor @Inject constructor() {

    @Inject
    lateinit var groupRepository: GroupRepository

    @Inject
    lateinit var messageRequester: MessageRequester

    @Inject
    lateinit var groupMapper: GroupMapper

    @Inject
    lateinit var apiClient: RetrofitApiClient

    @Inject
    lateinit var userDetails: UserDetails

    /** The stored copy of the group, or null when it was never stored. */
    suspend fun getLocalGroup(groupId: Int): Group? = groupRepository.findByRemoteId(groupId)

    /** The group's members from the server. */
    suspend fun retrieveGroupMembers(groupId: Int): Response<UserCompactResponse> =
        apiClient.getGroupApiClient().getGroupMembers(groupId.toLong())

    /**
     * As an inner class, each Result keeps a reference to its interactor, so callers must build it
     * through an instance, as in interactor.Result(messages).
     */
    inner class Result(
        val messages: List<Message>
    )

    companion object
}
