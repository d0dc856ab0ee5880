package velrato.android.virtuagym.presentation.adapter.workoutcompact.model

import velrato.android.common.presentation.adapter.ListItem

/** The "create workout" tile at the head of the user's own workouts. */
class CompactWorkoutCreateItem : ListItem {

    override fun getViewType(): Int = VIEW_TYPE

    override fun getUniqueId(): Long = -1

    companion object {
        const val VIEW_TYPE = 21
    }
}
