/*
 * Builds an exercise's history from the activity table. One query selects the rows, each cursor
 * row is mapped to an activity, and that activity becomes strength or cardio data depending on the
 * definition. The cursor is closed when reading ends. All database reads block the calling thread.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activity.ActivityRpe
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Speed
import velrato.android.common.data.unit.SpeedUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.StrengthAmountType
import javax.inject.Inject

/** Reads a user's past results of one exercise: the done activities of its definition. */
class ActivityHistoryItemRepository @Inject constructor() {

    /**
     * Needed only for cardio durations, but it must be injected before getHistory runs.
     */
    @Inject
    lateinit var durationFormatter: DurationFormatter

    private val activityMapper = ActivityMapper()

    /** The user's done, not deleted activities of the definition, oldest first. */
    fun getHistory(definition: ActivityDefinition, userId: Int): List<ActivityHistoryListItem> {
        // The deleted condition is written as raw SQL because a NULL flag must count as not
        // deleted, and NULL = 0 is never true in SQL.
        val query = SqlQueryBuilder()
            .from(ActivityTable.tableName)
            .where(ActivityTable.userIdColumn).equalTo(userId)
            .and(ActivityTable.activityDefinitionLocalIdColumn).equalTo(definition.id)
            .and(ActivityTable.doneColumn).equalTo(1)
            .and("(${ActivityTable.deletedColumn} IS NULL OR ${ActivityTable.deletedColumn} = 0)")
            .orderBy(ActivityTable.timestampColumn)
            .build()
        // use closes the cursor even when mapping a row throws.
        return SelectDatabaseOperation(query).execute().use { cursor ->
            val items = ArrayList<ActivityHistoryListItem>()
            while (cursor.moveToNext()) {
                val activity = activityMapper.fromCursor(cursor)
                // The strength or cardio choice comes from the definition, not the row, so every
                // item from one call is the same kind.
                val typeData = if (definition.isStrength()) {
                    val weights = activity.weights
                    // The seconds column is parsed and truncated to whole seconds, so "20,22.5"
                    // gives [20, 22]. usesWeight is false when every weight is 0 or there are no
                    // weights.
                    ActivityHistoryItem.StrengthTypeData(
                        if (activity.setType == SetType.SECONDS) StrengthAmountType.SECONDS else StrengthAmountType.REPS,
                        activity.reps,
                        floats(CursorHelper.getString(cursor, ActivityTable.secondsInSetsColumn)).map { it.toInt() },
                        weights,
                        weights.any { it > 0f }
                    )
                } else {
                    // Distance and speed are read raw from their columns and labelled km and km/h.
                    // A NULL value becomes 0.
                    ActivityHistoryItem.CardioTypeData(
                        durationFormatter.formatInSeconds(activity.duration, DurationFormatter.DurationFormat.VERY_SHORT),
                        Distance(real(cursor, ActivityTable.distanceColumn), DistanceUnit.KM),
                        Speed(real(cursor, ActivityTable.speedColumn), SpeedUnit.KPH),
                        definition.hasDistance
                    )
                }
                // A NULL column, or an id that matches no ActivityRpe, gives a null rating.
                val rpeId = CursorHelper.getNullableLong(cursor, ActivityTable.rpeColumn)?.toInt()
                // An activity with no timestamp is dated at epoch millisecond 0.
                val item = ActivityHistoryItem(activity.timestamp ?: Timestamp.fromMillis(0), typeData)
                items.add(ActivityHistoryListItem(activity, item, ActivityRpe.values().firstOrNull { it.id == rpeId }))
            }
            items
        }
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException if the column is missing from the
     * cursor.
     */
    private fun real(cursor: Cursor, column: String): Float =
        cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) 0f else cursor.getFloat(it) }

    /** "20,22.5" as numbers; an empty or missing value gives none. */
    private fun floats(value: String?): List<Float> =
        value.orEmpty().split(',').mapNotNull { it.trim().toFloatOrNull() }
}
