/*
 * Runs a GET request through the base requester and maps each object of the reply's result array
 * to an ActivityDefinition. It emits the list as a Single, empty when the array is absent.
 */
package velrato.android.activity_core.domain.api.activitydefinition.requester

import org.json.JSONObject
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.api.requester.ApiRequester
import javax.inject.Inject
import rx.Single

/**
 * Downloads exercise definitions.
 */
class ActivityDefinitionRequester @Inject constructor() : ApiRequester() {

    /**
     * Must be injected before the Single emits, because the map step calls it for every element.
     */
    @Inject
    lateinit var activityDefinitionMapper: ActivityDefinitionMapper

    /** The definitions of the response's result list; a reply without one holds none. */
    fun createGetRequestSingle(request: ApiRequestGet): Single<List<ActivityDefinition>> =
        executeApiRequest(request).map { response ->
            val result = JSONObject(response.responseBody).optJSONArray("result")
            (0 until (result?.length() ?: 0)).map { activityDefinitionMapper.fromJson(result!!.getJSONObject(it)) }
        }
}
