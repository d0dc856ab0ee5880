/*
 * Converts between a row of the activity table and an Activity, in both directions. fromCursor
 * fills the primary constructor fields first and then sets the remaining properties one by one.
 * toContentValues writes the same columns back. Lists are stored as comma-joined strings; on
 * reading they are split again and any piece that does not parse is dropped. Nullable plan links,
 * the origin and a user id that is not positive are left out of the written values, and fromCursor
 * reads those absent or NULL columns back as null or 0.
 */
package velrato.android.activity_core.domain.model.activity

import android.content.ContentValues
import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Speed
import velrato.android.common.data.unit.SpeedUnit
import velrato.android.common.data.unit.Timestamp

/**
 * Reads an activity from its row of the activity instance table and writes it back. The set type
 * is kept as its ordinal; reps, rests and weights as comma separated numbers.
 */
class ActivityMapper : Mapper.CursorMapper<Activity>, Mapper.ContentValuesMapper<Activity> {

    /**
     * Every column is looked up by name. A set type ordinal outside SetType's range makes the
     * array index throw.
     */
    override fun fromCursor(cursor: Cursor): Activity {
        // The set type column holds the enum ordinal: 0 is the first SetType constant.
        val activity = Activity(
                CursorHelper.getLong(cursor, ActivityTable.idColumn),
                CursorHelper.getNullableLong(cursor, ActivityTable.remoteIdColumn),
                CursorHelper.getString(cursor, ActivityTable.clientIdColumn),
                SetType.values()[CursorHelper.getInt(cursor, ActivityTable.setTypeColumn)],
                CursorHelper.getInt(cursor, ActivityTable.durationColumn),
                toIntList(CursorHelper.getString(cursor, ActivityTable.repsColumn)),
                toIntList(CursorHelper.getString(cursor, ActivityTable.restsAfterSetsColumn))
        )
        // The definition id comes from the local definition id column, and toContentValues writes
        // it back to that same column.
        activity.activityDefinitionId = CursorHelper.getLong(cursor, ActivityTable.activityDefinitionLocalIdColumn)
        // "20, 22.5,,x" gives [20.0, 22.5], and a NULL column gives an empty list. Activity.sets
        // uses 0 kg for any set that has no weight at its index.
        activity.weights = CursorHelper.getString(cursor, ActivityTable.weightsColumn).orEmpty().split(',').mapNotNull { it.trim().toFloatOrNull() }
        activity.linkedToNext = CursorHelper.getBoolean(cursor, ActivityTable.linkedToNextInOrderColumn)
        activity.order = CursorHelper.getInt(cursor, ActivityTable.ordColumn)
        activity.kcal = CursorHelper.getInt(cursor, ActivityTable.kcalColumn)
        activity.isDone = CursorHelper.getBoolean(cursor, ActivityTable.doneColumn)
        // This is true only when the event id column exists and is not NULL. Otherwise it stays
        // null and is never false.
        activity.isEvent = cursor.getColumnIndex(ActivityTable.eventIdColumn).takeIf { it >= 0 && !cursor.isNull(it) }?.let { true }
        activity.isDirty = CursorHelper.getBoolean(cursor, ActivityTable.dirtyColumn)
        // Steps are read as a long and narrowed to Int, and a NULL column stays null.
        activity.steps = CursorHelper.getNullableLong(cursor, ActivityTable.stepsColumn)?.toInt()
        activity.timestamp = CursorHelper.getNullableLong(cursor, ActivityTable.timestampColumn)?.let { Timestamp.fromMillis(it) }
        activity.note = CursorHelper.getString(cursor, ActivityTable.personalNoteColumn)
        activity.secondaryNote = CursorHelper.getString(cursor, ActivityTable.coachNoteColumn)
        activity.planDefinitionLocalId = CursorHelper.getNullableLong(cursor, ActivityTable.planDefinitionLocalIdColumn)
        activity.dayId = CursorHelper.getNullableLong(cursor, ActivityTable.dayIdColumn)?.toInt()
        activity.planInstanceId = CursorHelper.getNullableLong(cursor, ActivityTable.planInstLocalIdColumn)
        activity.planDefinitionRemoteId = CursorHelper.getNullableLong(cursor, ActivityTable.planDefinitionIdColumn)
        activity.planInstanceRemoteId = CursorHelper.getNullableLong(cursor, ActivityTable.planInstIdColumn)
        // The stored id is matched against the ids of ActivityRpe, and an id that matches none
        // gives null.
        activity.rpe = CursorHelper.getNullableLong(cursor, ActivityTable.rpeColumn)?.let { id -> ActivityRpe.values().firstOrNull { it.id.toLong() == id } }
        // A NULL user id becomes 0, the same value toContentValues leaves out.
        activity.userId = CursorHelper.getNullableLong(cursor, ActivityTable.userIdColumn) ?: 0
        activity.origin = ExternalOrigin.fromValue(CursorHelper.getString(cursor, ActivityTable.externalOriginColumn))
        // The columns carry no unit. They are read back as km and km/h, and toContentValues writes
        // each value's number as it stands.
        activity.distance = Distance(CursorHelper.getFloat(cursor, ActivityTable.distanceColumn), DistanceUnit.KM)
        activity.speed = Speed(CursorHelper.getFloat(cursor, ActivityTable.speedColumn), SpeedUnit.KPH)
        return activity
    }

    /** A new activity (local id 0) gets its id from the table; every write stamps the row as modified now (millis). */
    override fun toContentValues(entity: Activity): ContentValues = ContentValues().apply {
        if (entity.localId > 0) put(ActivityTable.idColumn, entity.localId)
        put(ActivityTable.remoteIdColumn, entity.remoteId)
        put(ActivityTable.clientIdColumn, entity.clientId)
        put(ActivityTable.setTypeColumn, entity.setType.ordinal)
        put(ActivityTable.durationColumn, entity.duration)
        // [12, 10, 8] is written as "12,10,8", and an empty list as "", which reads back as an
        // empty list.
        put(ActivityTable.repsColumn, entity.reps.joinToString(","))
        put(ActivityTable.restsAfterSetsColumn, entity.restsAfterSets.joinToString(","))
        put(ActivityTable.weightsColumn, entity.weights.joinToString(","))
        put(ActivityTable.activityDefinitionLocalIdColumn, entity.activityDefinitionId)
        put(ActivityTable.linkedToNextInOrderColumn, if (entity.linkedToNext) 1 else 0)
        put(ActivityTable.ordColumn, entity.order)
        put(ActivityTable.modifiedColumn, System.currentTimeMillis())
        put(ActivityTable.kcalColumn, entity.kcal)
        put(ActivityTable.doneColumn, if (entity.isDone) 1 else 0)
        put(ActivityTable.dirtyColumn, if (entity.isDirty) 1 else 0)
        put(ActivityTable.stepsColumn, entity.steps)
        put(ActivityTable.timestampColumn, entity.timestamp?.getMillis())
        put(ActivityTable.personalNoteColumn, entity.note)
        put(ActivityTable.coachNoteColumn, entity.secondaryNote)
        // A null link is left out rather than written as NULL, so an update keeps the column's
        // stored value.
        entity.planDefinitionLocalId?.let { put(ActivityTable.planDefinitionLocalIdColumn, it) }
        entity.dayId?.let { put(ActivityTable.dayIdColumn, it) }
        entity.planInstanceId?.let { put(ActivityTable.planInstLocalIdColumn, it) }
        entity.planDefinitionRemoteId?.let { put(ActivityTable.planDefinitionIdColumn, it) }
        entity.planInstanceRemoteId?.let { put(ActivityTable.planInstIdColumn, it) }
        put(ActivityTable.rpeColumn, entity.rpe?.id)
        if (entity.userId > 0) put(ActivityTable.userIdColumn, entity.userId)
        // The origin is written by its technical name, and fromCursor parses it back with
        // ExternalOrigin.fromValue.
        entity.origin?.let { put(ActivityTable.externalOriginColumn, it.technicalName) }
        put(ActivityTable.distanceColumn, entity.distance.value)
        put(ActivityTable.speedColumn, entity.speed.value)
    }

    /**
     * "3, x,5" gives [3, 5], and null or "" gives an empty list.
     */
    private fun toIntList(value: String?): List<Int> =
            value.orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
}
