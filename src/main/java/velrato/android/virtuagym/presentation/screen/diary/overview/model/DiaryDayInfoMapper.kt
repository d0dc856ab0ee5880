/*
 * Maps the current cursor row of the diary query into a group of activities. Thumbnail columns are
 * picked by the user's gender, and comma-joined columns are split into lists with empty parts
 * dropped. The GPS path is rebuilt by the injected interactor from the row's start point, relative
 * path and pauses.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.gender.Gender
import velrato.android.ui.activity.presentation.screen.training.gpsmap.model.TrainingSessionGpsPathInteractor
import javax.inject.Inject

/** Reads one row of the diary query (see [DiaryActivityItemRepository]) as a group of activities. */
class DiaryDayInfoMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<DiaryDayActivityGroup> {

    /**
     * Read on every row to choose which thumbnail columns to use.
     */
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Turns the start point, relative path and pauses columns plus the row's timestamp into a
     * path.
     */
    @Inject
    lateinit var gpsPathInteractor: TrainingSessionGpsPathInteractor

    /**
     * Reads the row the cursor is currently on and does not move the cursor.
     */
    override fun fromCursor(cursor: Cursor): DiaryDayActivityGroup {
        val timestamp = getTimestamp(cursor, "timestamp")
        // The thumbnails follow the user's gender.
        val female = userDetails.getGender() == Gender.FEMALE
        // Any gender other than FEMALE, including an unset one, falls back to the male columns.
        val singleThumbs = list(cursor, if (female) "single_activities_female_thumbs" else "single_activities_male_thumbs")
        val externalThumbs = list(cursor, if (female) "external_activities_female_thumbs" else "external_activities_male_thumbs")
        val singleNames = list(cursor, "activity_name")
        val planName = CursorHelper.getString(cursor, "plan_name")
        val amountOfSingleActivities = CursorHelper.getInt(cursor, "amount_of_single_activities")
        // A plan name always wins. Without one, the title is the only single activity's name when
        // there is exactly one, and empty otherwise; for example, two single activities give "".
        val title = planName ?: if (amountOfSingleActivities == 1) singleNames.firstOrNull().orEmpty() else ""
        // Counts go into activitiesId and externalActivitiesId, the external thumbnails into
        // externalActivitiesUids, and the first single activity name into activityType. The video
        // instance id lists are converted with toLong, which throws NumberFormatException on any
        // non-numeric entry. hasHeartRate is true whenever the heart_rate column is non-empty.
        return DiaryDayActivityGroup(
            timestamp = timestamp,
            durationSeconds = CursorHelper.getInt(cursor, "duration"),
            activitiesId = amountOfSingleActivities,
            doneActivities = CursorHelper.getInt(cursor, "amount_of_done_activities"),
            singleActivityThumbs = singleThumbs,
            title = title,
            externalActivitiesId = CursorHelper.getInt(cursor, "amount_of_external_activities"),
            externalActivitiesUids = externalThumbs,
            externalActivityName = list(cursor, "external_activity_name").firstOrNull(),
            externalOrigin = list(cursor, "external_activity_origins").firstOrNull(),
            vodVideoWorkoutInstanceIds = list(cursor, "vod_video_workout_instance_ids").map { it.toLong() },
            clubVideoWorkoutInstanceIds = list(cursor, "club_video_workout_instance_ids").map { it.toLong() },
            steps = CursorHelper.getInt(cursor, "total_steps_for_section"),
            workoutRelativeId = CursorHelper.getLong(cursor, "local_plan_instance_id"),
            workoutId = CursorHelper.getLong(cursor, "remote_plan_instance_id"),
            workoutUid = CursorHelper.getString(cursor, "training_session_guid"),
            imageUrl = CursorHelper.getString(cursor, "plan_thumb"),
            dayNames = list(cursor, "day_names"),
            dayId = CursorHelper.getInt(cursor, "day_id"),
            activityLength = CursorHelper.getInt(cursor, "amount_of_activities_in_plan"),
            gpsPath = gpsPathInteractor.getGpsPath(
                CursorHelper.getString(cursor, "gps_start_point"),
                CursorHelper.getString(cursor, "gps_relative_path"),
                CursorHelper.getString(cursor, "pauses"),
                timestamp
            ),
            hasHeartRate = !CursorHelper.getString(cursor, "heart_rate").isNullOrEmpty(),
            activityType = singleNames.firstOrNull()
        )
    }

    /**
     * The column holds epoch millis.
     */
    fun getTimestamp(cursor: Cursor, column: String): Timestamp = Timestamp.fromMillis(CursorHelper.getLong(cursor, column))

    /** A group_concat column as its values; empty when the column is null. */
    private fun list(cursor: Cursor, column: String): List<String> =
        CursorHelper.getString(cursor, column)?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()
}
