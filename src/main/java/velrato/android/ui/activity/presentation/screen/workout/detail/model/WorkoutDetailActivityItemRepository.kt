package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import javax.inject.Inject

class WorkoutDetailActivityItemRepository @Inject constructor() {

    @Inject
    internal lateinit var activityItemMapper: WorkoutDetailActivityItemMapper

    companion object {
        /**
         * Qualifies a column with the activity table name, e.g. "activity.id" style, so joined
         * queries stay unambiguous.
         */
        fun prefixActivityColumn(column: String): String {
            return "${ActivityTable.tableName}.$column"
        }

        fun prefixActivityDefinitionColumn(column: String): String {
            return "${ActivityDefinitionTable.tableName}.$column"
        }
    }
}
