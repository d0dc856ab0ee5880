/*
 * Holds the food plan values sent as a JSON request body, with property names matching their JSON
 * keys exactly. All sixteen properties are non-null, so every key must be present and non-null
 * when decoded.
 */
package velrato.android.common.domain.api.foodplan.requestbody

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class FoodPlanJsonRequestBody(
    val diet_id: String,
    val pref_weight: Double,
    val calories: Int,
    val protein: Int,
    val fats: Int,
    val carbs: Int,
    val daily_need: Int,
    val start_date: Long,
    val end_date: Long,
    val workhours: Int,
    val workdays: Int,
    val sleeptime: Int,
    val active_type: Int,
    val work_type: Int,
    val timestamp_created: Long,
    val timestamp_edit: Long
) : JsonModel
