/*
 * Maps one cursor row of the day query to an ActivityDiaryDayItem. The activity itself is read by
 * ActivityMapper. The definition is rebuilt from the aliased name and type columns rather than
 * loaded. Editable data such as sets, reps and rest is derived from the activity's stored values.
 * The caller passes whether the row is the day's last.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model

import android.database.Cursor
import androidx.core.util.Pair
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.db.CursorHelper
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Turns a row of the day's activities (the activity with its definition's name and type) into a
 * row of the training day list.
 */
class ActivityDiaryDayItemMapper @Inject constructor() {

    @Inject
    lateinit var activityMapper: ActivityMapper

    fun fromCursor(cursor: Cursor, last: Boolean): ActivityDiaryDayItem {
        val activity = activityMapper.fromCursor(cursor)
        // Compares against the enum ordinal, so any stored value other than STRENGTH's ordinal
        // becomes CARDIO, and reordering Type would change the mapping.
        val type = if (CursorHelper.getInt(cursor, DEFINITION_TYPE) == Type.STRENGTH.ordinal) Type.STRENGTH else Type.CARDIO
        // The reps flag follows the activity's SetType; the definition's id is the activity's
        // definition id.
        val definition = ActivityDefinition(type, 0f, activity.setType == SetType.REPS).apply {
            id = activity.activityDefinitionId
            // Falls back to an empty name when the column is null, as when the join found no
            // definition.
            name = CursorHelper.getString(cursor, DEFINITION_NAME) ?: ""
        }
        // The set count is the number of stored sets, while reps and rest come from the first set
        // only, or 0 with no sets; for example, reps [12, 10, 8] give 3 sets of 12.
        val editableData = ActivityEditableData(definition, activity.duration, activity.sets.size, activity.reps.firstOrNull() ?: 0,
            activity.restsAfterSets.firstOrNull() ?: 0)
        // A missing timestamp becomes 0.
        val start = CursorHelper.getNullableLong(cursor, ActivityTable.timestampColumn) ?: 0L
        // The definition's equipment slugs as stored, as the activity browser's rows show them.
        val equipment = CursorHelper.getString(cursor, ActivityDefinitionTable.EQUIPMENT_IDS)
        // The strength/cardio slot gets 1 for STRENGTH and 0 otherwise; the pair's second value is
        // always 0, and last is passed through unchanged.
        return ActivityDiaryDayItem(activity, definition.name, null, R.drawable.placeholder_activity, equipment, editableData,
            if (type == Type.STRENGTH) 1 else 0, null, Pair(start, 0L), false, false, last, TrainingDetailsAdapter.VIEW_TYPE_ACTIVITY)
    }

    companion object {
        /**
         * These must match the AS aliases in ActivityDiaryDayItemRepository's query, or the mapper
         * reads columns that aren't there.
         */
        const val DEFINITION_NAME = "definition_name"
        const val DEFINITION_TYPE = "definition_type"
    }
}
