/*
 * Reads the current user's non-deleted activity records from the local database and shapes them
 * for the diary overview. One query groups activities by UTC day and plan instance and folds the
 * cursor into a map from local plan instance id to activity timestamps. A wider aggregate query
 * over a date range joins plans, activity definitions and training sessions, then hands the cursor
 * to the injected mapper. The companion object builds the repeated CASE and group_concat fragments
 * that sort rows into single, external and plan categories. Both queries read the user id from the
 * injected user details, so injection must finish before either one runs.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapCursorWith
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * The constructor takes nothing, and both fields below are filled by field injection, so they stay
 * unset until the injector runs.
 */
class DiaryActivityItemRepository @Inject constructor() {
    /**
     * Read both here and by DiaryActivityItemRepositorySelectTimestamp.
     */
    @Inject lateinit var mapper: DiaryDayInfoMapper
    @Inject lateinit var userDetails: UserDetails

    /**
     * Grouping by day and plan instance leaves one row per UTC calendar day per plan. DATE works
     * on seconds, so 86400000 ms becomes '1970-01-02'. A plan instance matches by either local or
     * remote id, and pi._id > 0 drops activities that matched none, because a NULL id fails the
     * comparison.
     */
    suspend fun getDaysOfPlanInstances(): Map<Long, Set<Long>> = SelectDatabaseOperation(SqlQueryBuilder()
            .select(
                "DATE(${ActivityTable.timestampColumn}/1000, 'unixepoch') AS day",
                ActivityTable.timestampColumn,
                "pi._id as local_plan_instance_id")
            .from(ActivityTable.tableName)
            .join(
                listOf(
                    " left join plan_instance as pi on",
                    " (",
                    " actinst.planinst_local_id = pi._id",
                    " or",
                    " actinst.planinstid = pi.plan_inst_id",
                    " )"
                ).joinToString("")
            )
            .and(qualify(ActivityTable.userIdColumn))
            .equalTo(userDetails.getUserId())
            .and(qualify(ActivityTable.deletedColumn))
            .equalTo(0)
            .and("pi._id")
            .greaterThan(0)
            .groupBy("day, pi._id")
            .orderBy("day ASC, pi.plan_inst_id ASC")
            .build())
            .execute()
            .mapCursorWith(object : Mapper.CursorMapper<Any> {
                // Consumes the whole cursor in one call and returns a single map. The caller takes
                // the first mapped result, casts it back and falls back to an empty map.
                override fun fromCursor(cursor: Cursor): Any {
                    val daysOfPlanInstances: MutableMap<Long, MutableSet<Long>> = mutableMapOf()

                    while(cursor.moveToNext()) {
                        // The value read is the raw millisecond timestamp, not the day string. For
                        // a bare column in a grouped query, SQLite returns the value from one row
                        // of the group, so each day contributes one representative timestamp.
                        val day = CursorHelper.getLong(cursor, ActivityTable.timestampColumn)
                        val planInstanceId = CursorHelper.getLong(cursor, "local_plan_instance_id")
                        // Keyed by plan instance, so activities of plan 7 on two days give 7 ->
                        // {t1, t2}, and the set drops a repeated timestamp.
                        daysOfPlanInstances.getOrPut(planInstanceId, { mutableSetOf() }).add(day)
                    }

                    // Closed here because this mapper has already read the cursor to its end.
                    cursor.close()

                    return daysOfPlanInstances
                }
            }).firstOrNull() as Map<Long, Set<Long>>? ?: emptyMap()

    suspend fun getDiaryDayInfoList(start: Timestamp, end: Timestamp): List<Any?> {
        val time = System.currentTimeMillis()
        // Start is set to time 0, 0, 0 and end to endOfDay, so both boundaries are compared
        // inclusively against activity timestamps below.
        val startTimestamp = start.withTime(0, 0, 0).toMillis()
        val endTimestamp = end.endOfDay().toMillis()

        // One row per day, plan instance and training session. Activities with no plan and no
        // session share the row for that day whose plan and session keys are NULL. An activity
        // counts as single only with no plan instance, no external origin and content type 0, and
        // with steps that are NULL, 0, or positive under a definition other than 517 or 161, so a
        // 500-step row under 517 is left out. Each count sees NULL for non-matching rows and so
        // tallies only matches. Rows with an event id are excluded.
        val queryBuilder = SqlQueryBuilder()
                .select(
                    "DATE(${qualify(ActivityTable.timestampColumn)}/1000, 'unixepoch') AS day",
                    "actinst.timestamp",
                    "actinst.duration",
                    ActivityDefinitionTable.definitionColumn,
                    "ts.heart_rate",
                    "ts.timestamp_completed",
                    "ts.gps_start_point",
                    "ts.gps_relative_path",
                    "ts.pauses",
                    "count(case when pi._id IS NULL AND external_origin IS NULL AND actdef.content_type = 0 AND ( (steps > 0 AND actinst.actdefid != 517 AND actinst.actdefid != 161) OR steps IS NULL OR steps = 0 )  then 1 else null end) as amount_of_single_activities",
                    "count(case when ${qualify(ActivityTable.doneColumn)} AND  external_origin IS NULL AND actdef.content_type = 0 then 1 else null end) as amount_of_done_activities",
                    "count(${caseWhenExternal("1 else null", isSingle = true)}) as amount_of_external_activities",
                    "${groupConcatSingle("actdef.thumbnail_female")} as single_activities_female_thumbs",
                    "${groupConcatSingle("actdef.thumbnail")} as single_activities_male_thumbs",
                    "${groupConcatSingle("actdef.name")} as activity_name",
                    "${groupConcatExternal("actdef.thumbnail_female", isSingle = true)} as external_activities_female_thumbs",
                    "${groupConcatExternal("actdef.thumbnail", isSingle = true)} as external_activities_male_thumbs",
                    "${groupConcatExternal("actdef.name", isSingle = true)} as external_activity_name",
                    "${groupConcatExternal("LOWER(actinst.external_origin)", isSingle = false)} as external_activity_origins",
                    "group_concat(case when actinst.actdefid = 281509 then actinst._id end) as vod_video_workout_instance_ids",
                    "group_concat(case when actdef.content_type = 1 then actinst._id end) as club_video_workout_instance_ids",
                    "count(case when ${qualify(ActivityTable.doneColumn)} AND  (actinst.actdefid = 281509 or actdef.content_type = 1) then 1 else null end) as amount_of_done_video_workouts",
                    "count(${ActivityDefinitionTable.cardioColumn}) as amount_of_cardio_activities",
                    "count(case when pi._id IS NOT NULL then 1 else null end) as amount_of_activities_in_plan",
                    "sum(steps) as total_steps_for_section",
                    "pi._id as local_plan_instance_id",
                    "pi.plan_inst_id as remote_plan_instance_id",
                    "pd.name as plan_name",
                    "pd.thumbnail as plan_thumb",
                    "pd.day_names as day_names",
                    "pd.descr as plan_description",
                    "actinst.dayid as day_id",
                    "tsa.training_session_guid as training_session_guid")
                .from(ActivityTable.tableName)
                .join(
                    listOf(
                        " left join plan_instance as pi on",
                        " (",
                        " actinst.planinst_local_id = pi._id",
                        " or",
                        " actinst.planinstid = pi.plan_inst_id",
                        " )",
                        " left join plan as pd on",
                        " (",
                        " pi.local_plan_definition_id = pd._id",
                        " or",
                        " pi.remote_plan_definition_id = pd.planid",
                        " )",
                        " left join activitydef as actdef on",
                        " (",
                        " actinst.actdefid = actdef.actdefid",
                        " ) ",
                        " left join training_session_activity_instance as tsa on",
                        " (",
                        " tsa.local_id = actinst.${ActivityTable.idColumn}",
                        " or",
                        " tsa.remote_id = actinst.${ActivityTable.remoteIdColumn}",
                        " )",
                        " left join training_session as ts on",
                        " (",
                        " tsa.training_session_guid = ts.guid",
                        " )"
                    ).joinToString(""))
                .where(qualify(ActivityTable.userIdColumn))
                .equalTo(userDetails.getUserId())
                .and(qualify(ActivityTable.timestampColumn))
                .greaterThanOrEqual(startTimestamp)
                .and(qualify(ActivityTable.timestampColumn))
                .lessThanOrEqual(endTimestamp)
                .and(qualify(ActivityTable.eventIdColumn))
                .isNull()
                .and(qualify(ActivityTable.deletedColumn))
                .equalTo(0)
                .groupBy("day, pi._id, tsa.training_session_guid")
                .orderBy("day ASC, pi.plan_inst_id ASC, ts.timestamp_created ASC")

        // The injected mapper turns each grouped row into a diary item, and the results are copied
        // into a new list.
        val cursor = SelectDatabaseOperation(queryBuilder.build()).execute()
        val newList = ArrayList<Any?>(cursor.mapCursorWith(mapper))

        Logger.debug("Query time : DiaryDayInfoList : " + (System.currentTimeMillis() - time) + "ms")
        return newList
    }

    companion object {
        /**
         * Prefixes a column with the activity table name, so columns such as the timestamp are not
         * ambiguous next to joined tables that have the same names.
         */
        private fun qualify(column: String) = "${ActivityTable.tableName}.$column"

        // Yields [result] for external activities that are not part of a plan; with isSingle, step-based rows are filtered as well
        private fun caseWhenExternal(result: String, isSingle: Boolean): String {
            // With result "1 else null" and isSingle true, this yields "case when pi._id IS NULL
            // AND actinst.external_origin IS NOT NULL AND actinst.actdefid != 281509 AND (steps
            // filter) then 1 else null end". The result is spliced in raw, which is how a caller
            // can add an else branch.
            return "case when "
                .plus("pi._id IS NULL AND actinst.external_origin IS NOT NULL")
                .plus(" AND actinst.actdefid != 281509")
                .plus(if (isSingle) {
                    " AND ( (steps > 0 AND actinst.actdefid != 517 AND actinst.actdefid != 161) OR steps IS NULL OR steps = 0 ) "
                } else {
                    ""
                })
                .plus(" then ")
                .plus(result)
                .plus(" end")
        }

        /**
         * With no else branch, non-matching rows yield NULL, which group_concat skips, so only
         * qualifying values are joined with SQLite's default comma separator.
         */
        private fun groupConcatExternal(result: String, isSingle: Boolean): String {
            return "group_concat("
                .plus(caseWhenExternal(result, isSingle))
                .plus(")")
        }

        /**
         * Uses the same condition as amount_of_single_activities, so the joined thumbnails and
         * names come from the rows that count tallies.
         */
        private fun groupConcatSingle(result: String): String {
            return "group_concat(".plus("case when ".plus("pi._id IS NULL AND external_origin IS NULL AND actdef.content_type = 0 AND ( (steps > 0 AND actinst.actdefid != 517 AND actinst.actdefid != 161) OR steps IS NULL OR steps = 0 ) ").plus(" then ").plus(result).plus(" end")).plus(")")
        }
    }
}
