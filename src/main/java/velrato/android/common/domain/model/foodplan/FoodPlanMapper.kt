/*
 * Converts food plans from the server's model into FoodPlan, from FoodPlan into the body sent to
 * the server, and from FoodPlan into rows of the food plan table.
 */
package velrato.android.common.domain.model.foodplan

import android.content.ContentValues
import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.foodplan.jsonmodel.FoodPlanJsonModel
import velrato.android.common.domain.api.foodplan.requestbody.FoodPlanJsonRequestBody
import velrato.android.common.domain.db.foodplan.FoodPlanTable
import javax.inject.Inject

/** Reads the server's food plans, writes their request bodies and their rows of the food plan table. */
class FoodPlanMapper @Inject constructor() : Mapper.JsonModelMapper<FoodPlanJsonModel, FoodPlan> {

    override fun fromJsonModel(jsonModel: FoodPlanJsonModel): FoodPlan = with(jsonModel) {
        // The dates and the creation and edit times are widened to Long; the other fields are
        // passed positionally, in FoodPlan's own order.
        FoodPlan(
            id, user_id, diet_id, pref_weight, calories, protein, fats, carbs, daily_need, start_date.toLong(), end_date.toLong(),
            workdays, workhours, sleeptime, active_type, work_type, timestamp_created.toLong(), timestamp_edit.toLong()
        )
    }

    fun toJsonRequestBody(foodPlan: FoodPlan): FoodPlanJsonRequestBody = with(foodPlan) {
        // Preferred weight is sent as a Double, and missing protein, fats or carbs are sent as 0.
        // The arguments are positional, and workhours comes before workdays here, unlike in the
        // entity.
        FoodPlanJsonRequestBody(
            dietId, prefWeight.toDouble(), calories, protein ?: 0, fats ?: 0, carbs ?: 0, dailyNeed, startDate, endDate,
            workhours, workdays, sleeptime, activeType, workType, timestampCreated, timestampEdit
        )
    }

    /**
     * Only these columns are written: the work, sleep, activity and creation fields are left out
     * of the row, and null macros are stored as SQL NULL.
     */
    fun toContentValues(foodPlan: FoodPlan): ContentValues = ContentValues().apply {
        put(FoodPlanTable.FOOD_PLAN_ID, foodPlan.foodPlanId)
        put(FoodPlanTable.USER_ID, foodPlan.userId)
        put(FoodPlanTable.DIET_ID, foodPlan.dietId)
        put(FoodPlanTable.PREF_WEIGHT, foodPlan.prefWeight)
        put(FoodPlanTable.CALORIES, foodPlan.calories)
        put(FoodPlanTable.PROTEIN, foodPlan.protein)
        put(FoodPlanTable.FATS, foodPlan.fats)
        put(FoodPlanTable.CARBS, foodPlan.carbs)
        put(FoodPlanTable.DAILY_NEED, foodPlan.dailyNeed)
        put(FoodPlanTable.START_DATE, foodPlan.startDate)
        put(FoodPlanTable.END_DATE, foodPlan.endDate)
        put(FoodPlanTable.TIMESTAMP_EDIT, foodPlan.timestampEdit)
    }
}
