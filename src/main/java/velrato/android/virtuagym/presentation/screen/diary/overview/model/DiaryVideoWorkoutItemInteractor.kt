/*
 * Turns the video workout instance ids of a diary group into rows, with one local database query
 * per id that reads the instance together with its definition. VOD ids are mapped first and club
 * ids after them, each tagged with its content type. Ids with no stored row are dropped. The
 * caller's offline flag decides whether a row offers an options menu.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.gender.Gender
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** Reads the video workouts of a diary group, one item per activity instance. */
class DiaryVideoWorkoutItemInteractor @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Every VOD item comes before every club item, and each list keeps the group's order;
     * mapNotNull drops ids for which getItem found no row.
     */
    suspend fun getDiaryVideoWorkoutItems(group: DiaryDayActivityGroup, isOfflineMode: Boolean): List<DiaryVideoWorkoutItem> =
        group.vodVideoWorkoutInstanceIds.mapNotNull { getItem(it, VideoWorkoutContentType.VOD_VIDEO, group, isOfflineMode) } +
            group.clubVideoWorkoutInstanceIds.mapNotNull { getItem(it, VideoWorkoutContentType.CLUB_VIDEO, group, isOfflineMode) }

    private fun getItem(
        activityInstanceId: Long,
        contentType: VideoWorkoutContentType,
        group: DiaryDayActivityGroup,
        isOfflineMode: Boolean
    ): DiaryVideoWorkoutItem? {
        // The gender is read on each call and picks the thumbnail column; below, that column is
        // aliased as thumb so the cursor reads it by one name either way.
        val thumbnailColumn = if (userDetails.getGender() == Gender.FEMALE) {
            ActivityDefinitionTable.thumbnailFemaleColumn
        } else {
            ActivityDefinitionTable.thumbnailColumn
        }
        // The left join on the definition's remote id keeps the instance row even when no
        // definition matches; name and thumb then read as null, and the name goes through orEmpty.
        val cursor = SelectDatabaseOperation(
            SqlQueryBuilder()
                .select(
                    "actinst.${ActivityTable.timestampColumn}",
                    "actinst.${ActivityTable.durationColumn}",
                    "actinst.${ActivityTable.kcalColumn}",
                    "actinst.${ActivityTable.doneColumn}",
                    "actdef.${ActivityDefinitionTable.nameColumn}",
                    "actdef.$thumbnailColumn AS thumb"
                )
                .from("${ActivityTable.tableName} AS actinst")
                .join(" left join ${ActivityDefinitionTable.tableName} as actdef on ( actinst.${ActivityTable.activityDefinitionIdColumn} = actdef.${ActivityDefinitionTable.remoteIdColumn} )")
                .where("actinst.${ActivityTable.idColumn}")
                .equalTo(activityInstanceId)
                .build()
        ).execute()
        // use closes the cursor on every path, including the early return when no row matches the
        // id.
        return cursor.use {
            if (!it.moveToFirst()) return null
            // The timestamp comes from the group, not from the row, and the duration column is
            // read as seconds; the options menu is offered only when not offline.
            DiaryVideoWorkoutItem(
                group.timestamp,
                activityInstanceId,
                CursorHelper.getString(it, ActivityDefinitionTable.nameColumn).orEmpty(),
                CursorHelper.getString(it, "thumb"),
                Duration(CursorHelper.getLong(it, ActivityTable.durationColumn), TimeUnit.SECONDS),
                CursorHelper.getInt(it, ActivityTable.kcalColumn),
                CursorHelper.getBoolean(it, ActivityTable.doneColumn),
                contentType,
                !isOfflineMode,
                group.hasHeartRate
            )
        }
    }
}
