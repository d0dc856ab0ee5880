/*
 * Forwards each tap on a cardio data collection view (duration, distance, speed, rest) to the
 * holder's advance-state listener with the holder's item, read at tap time so a rebound holder
 * reports its newest item; taps are dropped when no listener is set.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView

internal class CardioDataCollectionListener(
    private val holder: TrainingDetailsActivityItemViewHolder
) : CardioDataCollectionView.Listener {

    override fun onDurationClicked() {
        holder.advanceStateListener?.onCardioDurationClicked(holder.item)
    }

    override fun onDistanceClicked() {
        holder.advanceStateListener?.onCardioDistanceClicked(holder.item)
    }

    override fun onSpeedClicked() {
        holder.advanceStateListener?.onCardioSpeedClicked(holder.item)
    }

    override fun onRestClicked() {
        holder.advanceStateListener?.onCardioRestClicked(holder.item)
    }
}
