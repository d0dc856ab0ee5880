/*
 * Overrides only the request's path; everything else comes from ApiRequestGet.
 */
package velrato.android.activity_core.domain.api.activitydefinition.request

import velrato.android.common.data.api.request.ApiRequestGet

/**
 * Every platform exercise definition.
 */
class ActivityDefinitionApiRequestGet : ApiRequestGet() {
    override fun getPath(): String = "activity/definition"
}
