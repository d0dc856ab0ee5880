package velrato.android.ui.activity.presentation.screen.activity.history.model

import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Speed
import velrato.android.common.data.unit.Timestamp
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.StrengthAmountType

/**
 * One past result of an exercise in its history: when it was done and what was done, as cardio
 * or strength data.
 */
class ActivityHistoryItem(val date: Timestamp, val typeData: TypeData) {

    sealed class TypeData

    /**
     * @param showDistance false for cardio without a distance (e.g. on a machine); speed follows.
     */
    class CardioTypeData(
        val formattedDuration: String,
        val distance: Distance,
        val speed: Speed,
        val showDistance: Boolean
    ) : TypeData()

    /**
     * Per set the reps or the seconds (by [presentationType]) and the weight; [weight] may be
     * shorter than the other lists.
     */
    class StrengthTypeData(
        val presentationType: StrengthAmountType,
        val reps: List<Int>,
        val seconds: List<Int>,
        val weight: List<Float>,
        val usesWeight: Boolean
    ) : TypeData()
}
