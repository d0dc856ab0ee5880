/*
 * Fetches one page of a group's messages from the remote API on the IO dispatcher and maps the
 * JSON results into domain Message objects. The Retrofit client, user details and mapper are
 * field-injected, so they must be set before getFromGroups is called.
 */
package velrato.android.common.domain.api.message.requester

import androidx.annotation.IntRange
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.group.response.GroupMessageListGetResponse
import velrato.android.common.domain.model.message.Message
import velrato.android.common.domain.model.message.MessageMapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageRequester @Inject constructor() : ApiRequester() {

    /** Inject dependencies.  */

    @Inject
    lateinit var messageMapper: MessageMapper

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    lateinit var userDetails: UserDetails

    /** Fetch implementation.  */

    suspend fun getFromGroups(remoteGroupId: Int, @IntRange(from = 1) page: Int, @IntRange(from = 1) max: Int): List<Message> = withContext(Dispatchers.IO) {
        // Page and max are clamped to at least 1, so page 0 becomes 1, and max is passed before
        // page. A missing body or a null result becomes an empty list, so the mapper always gets a
        // list.
        messageMapper.fromJsonModels(
            retrofitApiClient
                .messageApiClient()
                .getGroupMessages(
                    remoteGroupId,
                    userDetails.userId,
                    maxOf(1, max),
                    maxOf(1, page)
                ).body()?.result ?: listOf()
        )
    }
}
