package velrato.android.common.domain.model.foodportion

/** A portion a food can be logged in: its name and its weight in grams. */
data class FoodPortion(
    val id: Long,
    val name: String,
    val weight: Float
)
