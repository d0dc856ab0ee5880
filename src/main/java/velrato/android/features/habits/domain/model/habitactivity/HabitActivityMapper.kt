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
        val type = if (CursorHelper.getInt(cursor, COLUMN_DEFINITION_TYPE) == TYPE_CARDIO) Type.CARDIO else Type.STRENGTH
        return HabitActivity(
            activity,
            type,
            cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_DEFINITION_INTENSITY)),
            CursorHelper.getBoolean(cursor, COLUMN_DEFINITION_ADL),
            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(activity.timestamp!!.toDate())
        )
    }

    companion object {
        /** The definition columns, selected under these names by the repository. */
        const val COLUMN_DEFINITION_TYPE = "definition_type"
        const val COLUMN_DEFINITION_INTENSITY = "definition_intensity"
        const val COLUMN_DEFINITION_ADL = "definition_adl"

        /** The definition's type column holds 1 for cardio, anything else is strength. */
        const val TYPE_CARDIO = 1
    }
}
