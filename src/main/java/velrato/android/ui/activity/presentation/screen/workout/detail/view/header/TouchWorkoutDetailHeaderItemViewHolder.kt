package velrato.android.ui.activity.presentation.screen.workout.detail.view.header

import androidx.recyclerview.widget.RecyclerView
import velrato.android.features.ui.activity.databinding.ViewHolderWorkoutDetailHeaderTouchBinding

/** The row of the touch workout detail header. */
class TouchWorkoutDetailHeaderItemViewHolder(val binding: ViewHolderWorkoutDetailHeaderTouchBinding) :
    RecyclerView.ViewHolder(binding.root)
