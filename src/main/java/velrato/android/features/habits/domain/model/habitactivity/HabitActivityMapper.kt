package velrato.android.features.habits.domain.model.habitactivity

import android.database.Cursor
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Reads a row of the activities joined with their definitions (see HabitActivityRepository).
 */
class HabitActivityMapper @Inject constructor() : Mapper.CursorMapper<HabitActivity> {

    var activityMapper = ActivityMapper()

    override fun fromCursor(cursor: Cursor): HabitActivity {
        val activity = activityMapper.fromCursor(cursor)
        // The definition table keeps the type as its ordinal (see ActivityDefinitionMapper).
        val type = Type.values()[CursorHelper.getInt(cursor, COLUMN_DEFINITION_TYPE)]
        return HabitActivity(
            activity,
            type,
            cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_DEFINITION_INTENSITY)),
            // The definition table has no mark for activities of daily living yet, so none counts
            // as one.
            false,
            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(activity.timestamp!!.toDate())
        )
    }

    companion object {
        /** The definition columns, selected under these names by the repository. */
        const val COLUMN_DEFINITION_TYPE = "definition_type"
        const val COLUMN_DEFINITION_INTENSITY = "definition_intensity"
    }
}
