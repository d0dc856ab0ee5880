package velrato.android.virtuagym.presentation.screen.workout.editor.model

import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem

/** Linked activities (a superset) of the workout being edited, shown and selected as one row. */
class LinkedActivitiesWorkoutEditorListItem(val activities: List<WorkoutEditorActivityItem>) :
    LinkedActivitiesListItem<WorkoutEditorActivityItem>(activities) {

    /** Selected when all of its activities are. */
    val isSelected: Boolean
        get() = activities.all { it.isSelected }
}
