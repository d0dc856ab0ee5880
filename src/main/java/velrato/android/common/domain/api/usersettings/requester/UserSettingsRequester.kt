/*
 * Fetches and uploads the user's settings through the settings API, running each call on the IO
 * dispatcher. get reads the stored sync timestamp for the user-settings option, sends it along
 * with the user id, and maps the reply's result into a UserSettings only when the call succeeded.
 * put turns a UserSettings into a request body and hands back the raw response. The three fields
 * are injected after construction and must be set before either call, or lateinit access throws.
 */
package velrato.android.common.domain.api.usersettings.requester

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.common.domain.model.usersettings.UserSettingsMapper
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import javax.inject.Inject

class UserSettingsRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var mapper: UserSettingsMapper

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    lateinit var userDetails: UserDetails

    suspend fun get(): UserSettings? = withContext(Dispatchers.IO) {
        val options = CommonSyncTimestampTracker.Options.USER_SETTINGS
        // The tracker's timestamp is converted to Long before it is sent as the request's
        // timestamp argument.
        val timestamp = CommonSyncTimestampTracker.getTimestamp(options).toLong()
        // A user id of 0 or less is sent as no user id at all.
        val userId = userDetails.userId.takeIf { it > 0 }
        val response = retrofitApiClient.userSettingsApi.get(timestamp, userId)
        // A null body, a null result or a non-2xx status all yield null; mapping runs only on a
        // successful response.
        response.body()?.result?.takeIf { response.isSuccessful }?.let { mapper.map(it) }
    }

    suspend fun put(userSettings: UserSettings): Response<Void> = withContext(Dispatchers.IO) {
        val requestBody = mapper.toRequestBody(userSettings)
        // The same rule as in get applies: a non-positive id is sent as null.
        val userId = userDetails.userId.takeIf { it > 0 }
        // The response is returned unchecked, so the caller must inspect its status.
        retrofitApiClient.userSettingsApi.put(requestBody, userId)
    }
}
