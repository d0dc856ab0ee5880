package velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view

import androidx.recyclerview.widget.DiffUtil
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.model.CoachOverviewItem

/** The same coach is the same item; it changed when its name, profession or connection did. */
class EventDiffCoachCallback : DiffUtil.ItemCallback<CoachOverviewItem>() {

    override fun areItemsTheSame(oldItem: CoachOverviewItem, newItem: CoachOverviewItem): Boolean =
        oldItem.coach.id == newItem.coach.id

    override fun areContentsTheSame(oldItem: CoachOverviewItem, newItem: CoachOverviewItem): Boolean =
        oldItem.coach.name == newItem.coach.name && oldItem.coach.profession == newItem.coach.profession &&
            oldItem.isConnected == newItem.isConnected
}
