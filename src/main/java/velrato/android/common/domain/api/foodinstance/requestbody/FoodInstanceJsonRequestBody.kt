/*
 * Turns a FoodInstance into a JSON request body by writing its fields under server key names in
 * the constructor, converting both dates to seconds. A JSONException is only logged, so the object
 * may be left partly filled.
 */
package velrato.android.common.domain.api.foodinstance.requestbody

import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.logging.Logger
import org.json.JSONException

class FoodInstanceJsonRequestBody(foodInstance: FoodInstance) : JsonObject() {

    /**
     * Kept as a property and never written into the JSON, so callers can read the id apart from
     * the body.
     */
    val instanceId = foodInstance.instanceId

    init {
        try {
            put("food_id", foodInstance.foodId)
            put("date", foodInstance.date.toSeconds())
            put("eattime", foodInstance.eatTime)
            put("eaten", foodInstance.eaten)
            put("portion_id", foodInstance.portionId)
            put("weight", foodInstance.weight)
            put("amount", foodInstance.amount)
            putOpt("client_id", foodInstance.clientId)
            put("timestamp_edit", foodInstance.timestampEdit.toSeconds())
        } catch (e: JSONException) {
            Logger.logException(e)
        }

    }
}
