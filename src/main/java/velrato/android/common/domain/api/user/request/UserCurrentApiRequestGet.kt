/*
 * Builds the GET path that fetches the current user, asking only for changes since the last
 * recorded user sync and identifying the app and its version.
 */
package velrato.android.common.domain.api.user.request

import android.net.Uri
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.AppPackage
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

open class UserCurrentApiRequestGet(private val appPackage: AppPackage) : ApiRequestGet() {

    override fun getPath(): String {
        // This is the last USER sync time in seconds; for 1200 the path starts
        // "user/current?sync_from=1200", followed by app_id and app_version in that order.
        val timestamp = CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.USER).toSeconds().toString()
        return Uri.parse("user")
                .buildUpon()
                .appendPath("current")
                .appendQueryParameter("sync_from", timestamp)
                .appendQueryParameter("app_id", appPackage.appId)
                .appendQueryParameter("app_version", VelratoAppBase.getAppInfo().getVersionName())
                .build()
                .toString()
    }
}
