/*
 * Pairs parsed food instances with the raw ApiResponse; timestamp and isSuccessful are not stored
 * but recomputed on each read from that response.
 */
package velrato.android.common.domain.api.foodinstance.response

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.foodinstance.FoodInstance

class FoodInstanceGetResponse(val result: List<FoodInstance>, private val apiResponse: ApiResponse) {
    val timestamp: Timestamp
        get() = apiResponse.parseTimestamp()

    val isSuccessful: Boolean
        get() = apiResponse.isSuccessful()
}
