package velrato.android.common.domain.model.fooddefinition

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.foodportion.FoodPortion

/**
 * A food (or meal) the user can log: its names, nutrition values per nutrient number, the portions
 * it is logged in and its barcodes. [id] is the server's id, 0 before it was first sent.
 */
data class FoodDefinition(
    val id: Long,
    val name: String,
    val brand: String?,
    val description: String?,
    val image: String?,
    val searchfield: String?,
    val type: Int,
    val groupCode: Int?,
    val nutritionValues: Map<String, Float>,
    val portions: List<FoodPortion>,
    val barcodes: List<String>,
    val userIdOwner: Int,
    val clubId: Int,
    val verified: Boolean,
    val editable: Boolean,
    val deleted: Boolean,
    val timestampEdit: Timestamp
)
