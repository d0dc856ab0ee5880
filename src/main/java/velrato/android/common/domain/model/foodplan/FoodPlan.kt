package velrato.android.common.domain.model.foodplan

/** A food plan of the user: the daily calorie and nutrient targets and the routine they are based on. */
class FoodPlan(
    val foodPlanId: Long,
    val userId: Int,
    val dietId: String,
    val prefWeight: Float,
    val calories: Int,
    val protein: Int?,
    val fats: Int?,
    val carbs: Int?,
    val dailyNeed: Int,
    val startDate: Long,
    val endDate: Long,
    val workdays: Int,
    val workhours: Int,
    val sleeptime: Int,
    val activeType: Int,
    val workType: Int,
    val timestampCreated: Long,
    val timestampEdit: Long,
)
