/*
 * Builds the relative path for a DELETE request that removes one plan instance on the server,
 * scoped to the club the user acts as.
 */
package velrato.android.common.domain.api.planinstance.request

import android.net.Uri
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.request.ApiRequestDelete

class PlanInstanceApiRequestDelete(
    private val planInstance: PlanInstance
) : ApiRequestDelete() {
    /**
     * Example: remoteId 42 and act-as-club id 7 give "plan/instance/42?act_as_club=7"; the club id
     * is read from prefs each time the path is built.
     */
    override fun getPath(): String =
        Uri.parse("plan/instance").buildUpon()
            .appendPath(planInstance.remoteId.toString())
            .appendQueryParameter("act_as_club", VelratoAppBase.getPrefs().getActAsClubId().toString())
            .build()
            .toString()
}
