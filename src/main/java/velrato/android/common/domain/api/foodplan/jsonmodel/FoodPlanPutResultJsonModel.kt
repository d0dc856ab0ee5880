/*
 * Carries one nullable plan_id, which Moshi serializes through a generated adapter.
 */
package velrato.android.common.domain.api.foodplan.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FoodPlanPutResultJsonModel(
        val plan_id: Long?)
