package velrato.android.ui.activity.presentation.widget.activity.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/**
 * The user's earlier logs of an exercise, shown under it as its history, and the best of an
 * activity's sets for the history chart. A set counts reps or seconds by the activity's set type
 * ([timed] for seconds), so only the matching kind gives a value.
 */
class ActivityHistoryInteractor @Inject constructor() {

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * The user's done activities of exercise [activityDefinitionRemoteId] other than the activity
     * [activityLocalId], the latest first.
     */
    suspend fun getActivities(activityDefinitionRemoteId: Long, activityLocalId: Long): List<Activity> =
        withContext(Dispatchers.IO) {
            activityRepository.getActivities(0L, userDetails.getUserId())
                .filter { it.activityDefinitionId == activityDefinitionRemoteId && it.localId != activityLocalId && it.isDone }
                .sortedByDescending { it.timestamp?.toMillis() ?: 0L }
        }

    fun getMaxWeight(sets: List<StrengthSet>): Float = sets.maxOfOrNull { it.weight.amount } ?: 0f

    fun getMaxReps(sets: List<StrengthSet>, timed: Boolean): Float =
        if (timed) 0f else (sets.maxOfOrNull { it.reps } ?: 0).toFloat()

    fun getMaxSeconds(sets: List<StrengthSet>, timed: Boolean): Float =
        if (timed) (sets.maxOfOrNull { it.reps } ?: 0).toFloat() else 0f
}
