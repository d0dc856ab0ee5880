/*
 * Loads a workout's template activities from the local database as rows for the workout detail
 * screen. getItems builds one SQL query joining each activity row to its definition. It runs the
 * query asynchronously, reads the cursor into parallel lists and hands them to the injected item
 * mapper, so that mapper must be injected before the returned Single is subscribed.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import rx.Single
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class WorkoutDetailActivityItemRepository @Inject constructor() {

    @Inject
    internal lateinit var activityItemMapper: WorkoutDetailActivityItemMapper

    private val activityMapper = ActivityMapper()

    /**
     * The activities of a workout (its own rows: the plan definition's, without a date), by day and
     * their order in the day, with their definitions' names, images and equipment.
     */
    fun getItems(planDefinitionLocalId: Long): Single<List<WorkoutDetailActivityItem>> {
        // Every column in the query is qualified with its table name so the columns of the two
        // joined tables can be told apart; the prefix helpers below build the same form.
        val a = ActivityTable.tableName
        val d = ActivityDefinitionTable.tableName
        // LEFT JOIN keeps activities whose definition row is missing, and their name, image and
        // equipment columns then read as null. Ordering by day id and then ord fixes the row order
        // that the mapper and the later grouping by day receive.
        val query = SqlQueryBuilder()
            .select("$a.*", "$d.${ActivityDefinitionTable.NAME} AS $DEFINITION_NAME", "$d.${ActivityDefinitionTable.IMAGE_URL} AS $DEFINITION_IMAGE",
                "$d.${ActivityDefinitionTable.EQUIPMENT_IDS}")
            .from(a)
            .join("LEFT JOIN", d).on("$d.${ActivityDefinitionTable.ID} = $a.${ActivityTable.activityDefinitionLocalIdColumn}")
            .where("$a.${ActivityTable.planDefinitionLocalIdColumn}").equalTo(planDefinitionLocalId)
            .and("$a.${ActivityTable.timestampColumn} IS NULL")
            .and("($a.${ActivityTable.deletedColumn} IS NULL OR $a.${ActivityTable.deletedColumn} = 0)")
            .orderBy("$a.${ActivityTable.dayIdColumn}", "$a.${ActivityTable.ordColumn}")
            .build()
        return SelectDatabaseOperation(query).executeAsync().map { cursor ->
            val activities = ArrayList<Activity>()
            val titles = ArrayList<String>()
            val images = ArrayList<String?>()
            val equipment = ArrayList<String?>()
            // use closes the cursor whether the loop ends or throws. The four lists grow together,
            // so index i in each of them describes the same row.
            cursor.use {
                while (it.moveToNext()) {
                    activities.add(activityMapper.fromCursor(it))
                    // A missing definition name becomes an empty title, while a missing image or
                    // equipment value stays null.
                    titles.add(CursorHelper.getString(it, DEFINITION_NAME) ?: "")
                    images.add(CursorHelper.getString(it, DEFINITION_IMAGE))
                    equipment.add(CursorHelper.getString(it, ActivityDefinitionTable.EQUIPMENT_IDS))
                }
            }
            // A null day id becomes 0, so activities without a day all share group 0. The
            // placeholder drawable is handed to the mapper along with the image list.
            activityItemMapper.map(activities, titles, images, equipment, R.drawable.placeholder_activity,
                activities.map { it.dayId ?: 0 }, activities.map { it.linkedToNext })
        }
    }

    companion object {
        private const val DEFINITION_NAME = "definition_name"
        private const val DEFINITION_IMAGE = "definition_image"

        /**
         * Qualifies a column with its table: prefixActivityColumn("ord") gives the activity table
         * name, a dot, then ord, as used in the query above.
         */
        fun prefixActivityColumn(column: String): String {
            return "${ActivityTable.tableName}.$column"
        }

        fun prefixActivityDefinitionColumn(column: String): String {
            return "${ActivityDefinitionTable.tableName}.$column"
        }
    }
}
