package velrato.android.ui.activity.presentation.widget.activity.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/** The user's earlier logs of an exercise, shown under it as its history. */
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
}
