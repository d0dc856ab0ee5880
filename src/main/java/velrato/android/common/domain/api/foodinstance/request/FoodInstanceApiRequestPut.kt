/*
 * Sends a food-instance request body as a PUT. The body object itself is returned as the JSON
 * body, and its instanceId chooses the path.
 */
package velrato.android.common.domain.api.foodinstance.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.foodinstance.requestbody.FoodInstanceJsonRequestBody
import org.json.JSONObject

class FoodInstanceApiRequestPut(private val requestBody: FoodInstanceJsonRequestBody) : ApiRequestPut() {

    public override fun getJsonRequestBody(): JSONObject = requestBody

    public override fun getPath(): String {
            val instanceId = requestBody.instanceId
            val builder = Uri.parse("food").buildUpon()
            // An id above zero targets food/<id>; zero or a negative id leaves the bare food path.
            if (instanceId > 0) {
                builder.appendPath(instanceId.toString())
            }
            return builder.build().toString()
        }
}
