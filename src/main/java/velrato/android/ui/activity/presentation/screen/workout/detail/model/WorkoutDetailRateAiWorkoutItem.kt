package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.common.presentation.adapter.ListItem

/** The last row of an AI-made workout's detail list, where the user rates the workout. */
class WorkoutDetailRateAiWorkoutItem : ListItem {

    override fun getUniqueId(): Long = VIEW_TYPE.toLong()

    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 5
    }
}
