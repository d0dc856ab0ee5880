/*
 * Builds the relative path for the banner GET request, for example
 * content_banners?sync_from=120&club_id=mine when the last banner sync converts to 120 seconds.
 */
package velrato.android.common.domain.api.banner.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class BannerApiRequestGet : ApiRequestGet() {

    override fun getPath(): String {
            // The banner sync time is turned into seconds before it is put in the query.
            val lastSyncTime = CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.BANNER).toSeconds()
            return Uri.parse("content_banners")
                    .buildUpon()
                    .appendQueryParameter("sync_from", java.lang.Long.valueOf(lastSyncTime)!!.toString())
                    .appendQueryParameter("club_id", "mine")
                    .build()
                    .toString()
        }
}
