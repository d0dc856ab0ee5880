/*
 * Runs as a callable object that fetches the group detail for the current club, maps it to a Group
 * and loads messages only for public groups or groups the user belongs to. Any failure yields an
 * empty Result.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.model

import velrato.android.common.domain.api.group.response.GroupDetailApiResponse
import velrato.android.logging.Logger
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the group from the API and, when its messages may be shown, the first page of its messages.
 * Failures are logged and yield no messages.
 */
internal class GroupDetailRetrieveRemoteLambda(private val interactor: GroupDetailInteractor, private val groupId: Int) {

    suspend operator fun invoke(): GroupDetailInteractor.Result {
        return try {
            val apiClient = interactor.apiClient.getGroupApiClient()
            val clubId = interactor.userDetails.getClubId()
            // The club id from the user details scopes the detail request.
            val response = apiClient.getGroupDetail(groupId.toLong(), clubId)
            // A null body or null result throws here; the generic catch turns that into an empty
            // Result.
            val apiResponse: GroupDetailApiResponse = response.body()!!
            val result = apiResponse.result!!
            val group = interactor.groupMapper.fromJsonModel(result)
            // A private group the user has not joined gets no messages request at all.
            val messages = if (group.isPublic || group.isMember) {
                interactor.messageRequester.getFromGroups(group.id, 1, 30)
            } else {
                emptyList()
            }

            interactor.Result(messages)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            Logger.log(throwable)
            interactor.Result(emptyList())
        }
    }
}
