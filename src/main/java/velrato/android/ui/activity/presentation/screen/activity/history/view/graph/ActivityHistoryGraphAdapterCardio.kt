/*
 * Gives each bar of the cardio history graph its value, taking duration and calories from the past
 * activity and distance and speed from the cardio result.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem

/** Filters: 0 duration, 1 distance, 2 calories, 3 speed. */
class ActivityHistoryGraphAdapterCardio : ActivityHistoryGraphAdapter() {

    override fun valueOf(item: ActivityHistoryGraphItem, filter: Int): Float {
        // A result without cardio data gives a zero-height bar under every filter.
        val data = item.item.typeData as? ActivityHistoryItem.CardioTypeData ?: return 0f
        return when (filter) {
            0 -> item.definition.duration.toFloat()
            1 -> data.distance.value
            2 -> item.definition.kcal.toFloat()
            else -> data.speed.value
        }
    }
}
