package velrato.android.virtuagym.presentation.screen.workout.editor.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Turns a row of the editor's query (an activity of the workout joined with its definition) into
 * an editor list item: the definition's name, its thumbnail (else its image) and the sets planned.
 */
class WorkoutEditorItemMapper @Inject constructor() : Mapper.CursorMapper<WorkoutEditorActivityItem> {

    @Inject lateinit var activityMapper: ActivityMapper

    override fun fromCursor(cursor: Cursor): WorkoutEditorActivityItem {
        val activity = activityMapper.fromCursor(cursor)
        val thumbnail = CursorHelper.getString(cursor, ActivityDefinitionTable.thumbnailUrlColumn)
            ?: CursorHelper.getString(cursor, ActivityDefinitionTable.imageUrlColumn)
        val sets = activity.reps.size
        return WorkoutEditorActivityItem(
            activity,
            CursorHelper.getString(cursor, ActivityDefinitionTable.nameColumn) ?: "",
            thumbnail,
            R.drawable.placeholder_activity,
            if (sets > 0) "$sets x ${activity.reps.joinToString("/")}" else null
        )
    }
}
