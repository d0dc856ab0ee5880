package velrato.android.activity_core.domain.api.activitydefinition.request

import velrato.android.common.data.api.request.ApiRequestGet

/**
 * The exercise definitions of the user's clubs.
 */
class ActivityDefinitionClubApiRequestGet : ApiRequestGet() {
    override fun getPath(): String = "activity/definition/club"
}
