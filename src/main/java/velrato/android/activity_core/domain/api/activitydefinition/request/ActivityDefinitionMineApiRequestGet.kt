package velrato.android.activity_core.domain.api.activitydefinition.request

import velrato.android.common.data.api.request.ApiRequestGet

/**
 * The exercise definitions the user made.
 */
class ActivityDefinitionMineApiRequestGet : ApiRequestGet() {
    override fun getPath(): String = "activity/definition/mine"
}
