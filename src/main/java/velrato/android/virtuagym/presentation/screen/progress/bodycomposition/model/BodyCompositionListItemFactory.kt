package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model

import javax.inject.Inject

class BodyCompositionListItemFactory @Inject constructor() {
    companion object {
        // Creates an item without a measured value yet, shown as "-"
        fun create(color: Int, bodyMetricType: String, description: String): BodyCompositionListItem {
            // Color is passed after the named valueText, so it binds positionally to the color
            // slot.
            return BodyCompositionListItem(
                bodyMetricType, description, valueText = "-", color
            )
        }
    }
}
