package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.unit.Timestamp
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPathPoint
import java.util.concurrent.TimeUnit

/**
 * The activities of one day that belong together: those of one plan instance (a workout), of
 * one training session, or the single and external activities logged outside of a plan. Counts
 * are of the activities in the group; the name lists hold the names and thumbnails in the
 * order the group_concat of the diary query gave them.
 */
data class DiaryDayActivityGroup(
    val timestamp: Timestamp,
    val durationSeconds: Int,
    /** Single activities logged outside of a plan, 0 when none. */
    val activitiesId: Int,
    val doneActivities: Int,
    val singleActivityThumbs: List<String>,
    val title: String,
    /** External activities (synced from another app), 0 when none. */
    val externalActivitiesId: Int,
    val externalActivitiesUids: List<String>,
    val externalActivityName: String?,
    val externalOrigin: String?,
    val vodVideoWorkoutInstanceIds: List<Long>,
    val clubVideoWorkoutInstanceIds: List<Long>,
    val steps: Int,
    /** Local id of the plan instance the activities belong to, 0 outside of a plan. */
    val workoutRelativeId: Long,
    val workoutId: Long,
    val workoutUid: String?,
    val imageUrl: String?,
    val dayNames: List<String>,
    val dayId: Int,
    /** Activities of the plan instance on this day. */
    val activityLength: Int,
    val gpsPath: List<GpsPathPoint>,
    val hasHeartRate: Boolean,
    val activityType: String?,
    val caloriesExpended: Int = 0,
    val distance: Float = 0f,
    val gpsCaloriesExpended: Int = 0,
    val setIndex: Int = 0,
    val alsoDoneOnTimestamps: List<Long> = emptyList(),
    /** Highlight colour of the group, null when it is not highlighted. */
    val color: Int? = null
) {
    val origin: ExternalOrigin?
        get() = ExternalOrigin.fromValue(externalOrigin)

    /** The group's length: [value] in [unit]. */
    val value: Int
        get() = durationSeconds

    val unit: TimeUnit
        get() = TimeUnit.SECONDS

    fun isVideoWorkout(): Boolean = vodVideoWorkoutInstanceIds.isNotEmpty() || clubVideoWorkoutInstanceIds.isNotEmpty()

    fun isWorkout(): Boolean = workoutRelativeId > 0
}
