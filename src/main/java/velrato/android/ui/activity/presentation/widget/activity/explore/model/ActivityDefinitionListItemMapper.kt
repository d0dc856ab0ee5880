package velrato.android.ui.activity.presentation.widget.activity.explore.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.data.Mapper
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Reads a row of the definition table as a list item of its definition. The kind is stored as the
 * ordinal of [Type]; the row keeps no MET value, and repetitions count by default.
 */
class ActivityDefinitionListItemMapper @Inject constructor() : Mapper.CursorMapper<ActivityListItem> {

    override fun fromCursor(cursor: Cursor): ActivityListItem {
        fun string(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        val type = Type.values().getOrElse(cursor.getInt(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.TYPE))) { Type.CARDIO }
        val definition = ActivityDefinition(type, 0f, true).apply {
            id = cursor.getLong(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.ID))
            name = string(ActivityDefinitionTable.NAME) ?: ""
        }
        return ActivityDefinitionListItem(definition, string(ActivityDefinitionTable.IMAGE_URL))
    }

    /** An activity definition as a row: its name, and its picture when it has one. */
    class ActivityDefinitionListItem(
        override val activityDefinition: ActivityDefinition,
        override val thumbnailUrl: String?
    ) : ActivityListItem() {
        override val id: Long get() = activityDefinition.id
        override val title: String get() = activityDefinition.name
        override val placeholder: Int get() = R.drawable.ic_activity_default
        override val checked: Boolean get() = false
        override fun getViewType(): Int = 0
    }
}
