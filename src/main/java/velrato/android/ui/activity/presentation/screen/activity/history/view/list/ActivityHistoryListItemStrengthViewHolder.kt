/*
 * Shows a strength activity in the history list as one row per set. The rows are built at bind
 * time inside setContainer, which belongs to the strength content layout inflated into the shared
 * card once. bindTypeData clears the container and adds a row for each entry of reps or seconds,
 * chosen by presentationType. bindRpe appends an RPE row to the same container, but only when an
 * RPE is present. Only bindTypeData clears the container, so it has to run before bindRpe on every
 * bind; otherwise RPE rows pile up on a recycled holder.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.activity_core.domain.model.activity.ActivityRpe
import velrato.android.common.VelratoAppBase
import velrato.android.common.extensions.roundToFormattedString
import velrato.android.common.extensions.show
import velrato.android.features.ui.activity.databinding.ViewHolderActivityHistoryListItemBinding
import velrato.android.features.ui.activity.databinding.ViewHolderActivityHistoryListItemCardContentStrengthBinding
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.Locale

class ActivityHistoryListItemStrengthViewHolder(binding: ViewHolderActivityHistoryListItemBinding) : ActivityHistoryListItemViewHolder(binding) {

    val contentBinding: ViewHolderActivityHistoryListItemCardContentStrengthBinding = ViewHolderActivityHistoryListItemCardContentStrengthBinding.inflate(
        LayoutInflater.from(itemView.context),
        binding.cardContent,
        true
    )

    override fun bindTypeData(typeData: ActivityHistoryItem.TypeData) {
        val strengthTypeData = typeData as ActivityHistoryItem.StrengthTypeData
        // Removes the previous item's rows on a recycled holder, including any RPE row that
        // bindRpe added.
        contentBinding.setContainer.removeAllViews()

        // Any presentationType other than REPS walks the seconds list here. The chosen list sets
        // the row count: for example, reps [10, 8, 6] gives three rows.
        val isReps = strengthTypeData.presentationType == StrengthAmountType.REPS
        if (isReps) {
            strengthTypeData.reps.forEachIndexed { index: Int, _: Int ->
                addSetView(strengthTypeData, index)
            }
        } else {
            strengthTypeData.seconds.forEachIndexed { index: Int, _: Int ->
                addSetView(strengthTypeData, index)
            }
        }
    }

    override fun bindRpe(rpe: ActivityRpe?) {
        if (rpe != null) {
            val inflater = LayoutInflater.from(contentBinding.setContainer.context)
            // Inflated with attachToRoot false so the layout root is returned and can be cast; it
            // is added to the container explicitly after its views are configured.
            val rpeView = inflater.inflate(R.layout.view_holder_activity_history_list_item_rpe, contentBinding.setContainer, false) as ConstraintLayout
            rpeView.apply {
                val title: TextView = requireViewById(R.id.rpe_title)
                val icon: ImageView = requireViewById(R.id.rpe_icon)

                title.show()
                icon.setImageResource(rpe.getSelectedDrawableResId())
                icon.show()
                contentBinding.setContainer.addView(rpeView)
            }
        }
    }

    /**
     * Builds one set row with its number, amount and weight. setIndex must be valid in the reps or
     * seconds list that matches presentationType, which holds when the call comes from
     * bindTypeData's loops. The weight list may be shorter than that list.
     */
    fun addSetView(data: ActivityHistoryItem.StrengthTypeData, setIndex: Int) {
        val inflater = LayoutInflater.from(contentBinding.setContainer.context)

        val setView = inflater.inflate(R.layout.view_holder_activity_history_list_item_set, contentBinding.setContainer, false) as LinearLayout
        setView.apply {
            val setNumber: TextView = requireViewById(R.id.set_number)
            val setAmount: TextView = requireViewById(R.id.set_amount)
            val setWeight: TextView = requireViewById(R.id.set_weight)

            contentBinding.setContainer.addView(setView)

            // Set numbers are one-based, so index 0 is passed as 1 to the edit_set string.
            setNumber.text = itemView.resources.getString(R.string.edit_set, setIndex + 1)

            // Locale.ENGLISH fixes the number formatting whatever the device locale: 12 reps gives
            // "12 x" and 30 seconds gives "30 s".
            when (data.presentationType) {
                StrengthAmountType.REPS -> {
                    setAmount.text = String.format(
                        Locale.ENGLISH,
                        "%d x",
                        data.reps[setIndex]
                    )
                }

                StrengthAmountType.SECONDS -> {
                    setAmount.text = String.format(
                        Locale.ENGLISH,
                        "%d s",
                        data.seconds[setIndex]
                    )
                }
            }

            // Sets beyond the end of the weight list keep the inflated layout's default weight
            // text. The unit follows the global user's metric setting at the moment of binding.
            if (setIndex < data.weight.size) {
                val weightValue = data.weight[setIndex].roundToFormattedString(1)
                val weightUnitResId = if (VelratoAppBase.user.usesMetricWeightUnit()) {
                    R.string.weight_unit_metric
                } else {
                    R.string.weight_unit_imperial
                }

                setWeight.text = String.format(
                    "%s %s",
                    weightValue,
                    itemView.resources.getString(weightUnitResId)
                )
            }
            // INVISIBLE keeps the weight column's space in the row when weight isn't used.
            setWeight.visibility = if (data.usesWeight) View.VISIBLE else View.INVISIBLE
        }
    }

    inner class ListItemSetItemViewHolder
    inner class ListItemRpeItemViewHolder
}
