package velrato.android.virtuagym.presentation.widget.card.nutrition.history.model

import velrato.android.common.data.api.jsonModel.JsonModel

/** One day of the nutrition history: its date (yyyy-MM-dd) and what was eaten that day. */
class NutritionHistoryItemJsonModel : JsonModel {
    var date: String = ""
    var kcal: Int = 0
    var carbs: Int = 0
    var fats: Int = 0
    var protein: Int = 0
}
