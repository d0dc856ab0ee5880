/*
 * Builds the V1 GET request for one club's goals, asking only for changes since the last recorded
 * sync of club goals for that club.
 */
package velrato.android.common.domain.api.clubgoal.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class ClubGoalApiRequestGet(val clubId: Long) : ApiRequestGet() {

    override val version: ApiRequest.Version
        get() = ApiRequest.Version.V1

    override fun getPath(): String {
        val syncFrom = CommonSyncTimestampTracker.getLastSyncTimestamp(
            CommonSyncTimestampTracker.Options.CLUB_GOALS,
            clubId
        ).toMillis().toString()
        // For clubId 42 this gives club/42/goals?sync_from=<millis>, and the builder encodes the
        // query value.
        val uri = Uri.parse(String.format("club/%s/goals", clubId))

        return uri
            .buildUpon()
            .appendQueryParameter("sync_from", syncFrom)
            .build()
            .toString()
    }
}
