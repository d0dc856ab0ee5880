package velrato.android.ui.activity.presentation.widget.activity.history

import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import javax.inject.Inject

/**
 * The best of an activity's sets for the history chart. A set counts reps or seconds by the
 * activity's set type ([timed] for seconds), so only the matching kind gives a value.
 */
class ActivityHistoryInteractor @Inject constructor() {

    fun getMaxWeight(sets: List<StrengthSet>): Float = sets.maxOfOrNull { it.weight.amount } ?: 0f

    fun getMaxReps(sets: List<StrengthSet>, timed: Boolean): Float =
        if (timed) 0f else (sets.maxOfOrNull { it.reps } ?: 0).toFloat()

    fun getMaxSeconds(sets: List<StrengthSet>, timed: Boolean): Float =
        if (timed) (sets.maxOfOrNull { it.reps } ?: 0).toFloat() else 0f
}
