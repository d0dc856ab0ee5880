/*
 * Builds the GET path for all clubs or for one club, tagged with the time of the last club sync.
 */
package velrato.android.common.domain.api.club.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

open class ClubApiRequestGet(val clubId: Long? = null) : ApiRequestGet() {

    override fun getPath(): String {
        // Read on every call in seconds, so the query carries the sync time at the moment the
        // request is built.
        val lastSyncTimestamp = CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                .toSeconds()
                .toString()

        // With clubId 42 the path becomes club/42?sync_from=<seconds>; with no id it is
        // club?sync_from=<seconds>.
        val path = clubId?.let {
                "club/$it"
            } ?: "club"

        return Uri.parse(path)
                .buildUpon()
                .appendQueryParameter("sync_from", lastSyncTimestamp)
                .build()
                .toString()
    }
}
