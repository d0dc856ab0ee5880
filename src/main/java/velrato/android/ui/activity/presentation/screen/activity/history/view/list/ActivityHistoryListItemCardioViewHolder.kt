/*
 * Shows a cardio activity in the history list by inflating its cardio content layout into the
 * shared card once, at construction, and then filling it from the cardio type data and the
 * optional RPE on each bind. bindTypeData casts its argument to CardioTypeData, so it must only be
 * given that subtype.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.view.LayoutInflater
import android.view.View
import velrato.android.activity_core.domain.model.activity.ActivityRpe
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.roundToFormattedString
import velrato.android.common.extensions.show
import velrato.android.features.ui.activity.databinding.ViewHolderActivityHistoryListItemBinding
import velrato.android.features.ui.activity.databinding.ViewHolderActivityHistoryListItemCardContentCardioBinding
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem

class ActivityHistoryListItemCardioViewHolder(binding: ViewHolderActivityHistoryListItemBinding) : ActivityHistoryListItemViewHolder(binding) {

    /**
     * Attached to binding.cardContent (third argument true) once per holder, so later binds only
     * update these views and never add a second copy of the content.
     */
    val contentBinding: ViewHolderActivityHistoryListItemCardContentCardioBinding = ViewHolderActivityHistoryListItemCardContentCardioBinding.inflate(
        LayoutInflater.from(itemView.context),
        binding.cardContent,
        true
    )

    override fun bindTypeData(typeData: ActivityHistoryItem.TypeData) {
        // Throws ClassCastException if any other TypeData subtype arrives.
        val cardioTypeData = typeData as ActivityHistoryItem.CardioTypeData
        with (contentBinding) {
            duration.text = cardioTypeData.formattedDuration

            // The value is rounded to one decimal place, then a space and the unit's name string
            // are appended.
            val distanceString = cardioTypeData.distance.value.roundToFormattedString(1) + " " +
                itemView.resources.getString(cardioTypeData.distance.unit.nameResId)
            distanceValue.text = distanceString
            distanceValue.visibility = if (cardioTypeData.showDistance) View.VISIBLE else View.INVISIBLE

            val speedString = cardioTypeData.speed.value.roundToFormattedString(1) + " " +
                itemView.resources.getString(cardioTypeData.speed.unit.nameResId)
            speed.text = speedString
            // Speed is shown or hidden by the same showDistance flag as distance; INVISIBLE keeps
            // the view's space in the layout, unlike GONE.
            speed.visibility = if (cardioTypeData.showDistance) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Both branches set visibility, so a recycled holder never keeps the previous item's RPE icon.
     */
    override fun bindRpe(rpe: ActivityRpe?) {
        with(contentBinding) {
            if (rpe != null) {
                rpeTitle.show()
                rpeIcon.setImageResource(rpe.getSelectedDrawableResId())
                rpeIcon.show()
            } else {
                rpeTitle.hide()
                rpeIcon.hide()
            }
        }
    }
}
