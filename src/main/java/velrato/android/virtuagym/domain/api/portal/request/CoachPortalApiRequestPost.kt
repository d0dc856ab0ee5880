package velrato.android.virtuagym.domain.api.portal.request

import org.json.JSONArray
import org.json.JSONObject
import velrato.android.common.data.api.request.ApiRequestPost

/** Creates a new coach's portal (a club of the coach's own) from the sign-up's business info and survey. */
class CoachPortalApiRequestPost(
    private val portalName: String,
    private val phone: String,
    private val expectedClientAmount: String,
    private val goals: List<String>,
    private val isFreemiumCoach: Boolean,
) : ApiRequestPost() {

    override fun getPath(): String = "club"

    override fun getJsonRequestBody(): JSONObject = JSONObject()
        .put("name", portalName)
        .put("phone", phone)
        .put("expected_clients", expectedClientAmount)
        .put("goals", JSONArray(goals))
        .put("freemium", isFreemiumCoach)
}
