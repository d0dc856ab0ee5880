/*
 * Moshi model of a food plan as the API sends it, with snake_case property names matching the JSON
 * keys, converted by a generated adapter.
 */
package velrato.android.common.domain.api.foodplan.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class FoodPlanJsonModel(
        var id: Long,
        var diet_id: String,
        var user_id: Int,
        var pref_weight: Float,
        var calories: Int,
        var protein: Int ?= null,
        var fats: Int ?= null,
        var carbs: Int ?= null,
        var daily_need: Int,
        var start_date: Int,
        var end_date: Int,
        var workdays: Int,
        var workhours: Int,
        var sleeptime: Int,
        var active_type: Int,
        var work_type: Int,
        var timestamp_created: Int,
        var timestamp_edit: Int) : JsonModel
