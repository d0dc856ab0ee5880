package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem

/**
 * Filters: 0 most reps in a set, 1 heaviest weight, 2 reps in all, 3 sets, 4 weight lifted in all
 * (reps times weight), 5 most seconds in a set, 6 estimated one-rep maximum (weight times
 * 1 + reps / 30, the best set).
 */
class ActivityHistoryGraphAdapterStrength : ActivityHistoryGraphAdapter() {

    override fun valueOf(item: ActivityHistoryGraphItem, filter: Int): Float {
        val data = item.item.typeData as? ActivityHistoryItem.StrengthTypeData ?: return 0f
        val reps = data.reps
        fun weight(index: Int) = data.weight.getOrElse(index) { 0f }
        return when (filter) {
            0 -> (reps.maxOrNull() ?: 0).toFloat()
            1 -> data.weight.maxOrNull() ?: 0f
            2 -> reps.sum().toFloat()
            3 -> maxOf(reps.size, data.seconds.size).toFloat()
            4 -> reps.indices.sumOf { (reps[it] * weight(it)).toDouble() }.toFloat()
            5 -> (data.seconds.maxOrNull() ?: 0).toFloat()
            else -> reps.indices.maxOfOrNull { weight(it) * (1 + reps[it] / 30f) } ?: 0f
        }
    }
}
