package velrato.android.virtuagym.presentation.screen.workout.editor.model

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import javax.inject.Inject

/**
 * Holds the mapper that turns joined cursor rows into editor list items, and builds
 * table-qualified column names for the joined activity and definition query.
 */
class WorkoutEditorItemRepository @Inject constructor() {

    @Inject lateinit var mapper: WorkoutEditorItemMapper

    companion object {
        // Prefixes the column with the activity table name
        fun activityColumn(column: String): String {
            // Qualifying is needed because both tables are selected together and may share column
            // names such as the id.
            return ActivityTable.tableName + "." + column
        }

        // Prefixes the column with the activity definition table name
        fun activityDefinitionColumn(column: String): String {
            return ActivityDefinitionTable.tableName + "." + column
        }
    }
}
