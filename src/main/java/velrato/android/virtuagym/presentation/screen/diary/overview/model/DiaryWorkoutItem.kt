package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.unit.Timestamp
import java.util.concurrent.TimeUnit

/**
 * A workout of a plan done or planned on a day: the day [dayNumber] of [dayCount] of its plan
 * instance, with [doneActivityCount] of its [activityCount] activities done.
 */
data class DiaryWorkoutItem(
    val isOfflineMode: Boolean,
    override val timestamp: Timestamp,
    val workoutUid: String?,
    val title: String,
    val externalActivitiesCount: Int,
    val workoutRelativeId: Long,
    val workoutId: Long,
    val setIndex: Int,
    val caloriesExpended: Int,
    val activityCount: Int,
    val dayNumber: Int,
    val dayCount: Int,
    val alsoDoneOn: Long?,
    val highlightColor: Int?,
    val origin: ExternalOrigin?,
    val value: Int,
    val unit: TimeUnit,
    override var isFullGrid: Boolean = true,
    override var isNewAdded: Boolean = false,
    val group: DiaryDayActivityGroup? = null
) : DiaryDayItem {

    val imageUrl: String
        get() = group?.imageUrl.orEmpty()

    val doneActivityCount: Int
        get() = group?.doneActivities ?: 0

    /** Done activities; the menu is offered while some are left. */
    val finishedActivityCount: Int
        get() = doneActivityCount

    val dayName: String?
        get() = group?.dayNames?.getOrNull(group.dayId)

    val hasHeartRate: Boolean
        get() = group?.hasHeartRate == true

    val isDone: Boolean
        get() = activityCount in 1..doneActivityCount

    /** Workouts are edited only while the diary is online. */
    val isEditable: Boolean
        get() = !isOfflineMode

    override fun getViewType() = DiaryViewType.WORKOUT

    override fun getUniqueId(): Long = workoutRelativeId

    override fun clearNewAdded() {
        isNewAdded = false
    }
}
