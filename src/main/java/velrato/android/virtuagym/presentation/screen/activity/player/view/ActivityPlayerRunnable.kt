/*
 * Performs deferred UI steps on the player activity, one per action code. Action 0 reveals the
 * done button, 1 fades in the top bar, and 2 sets up the three-phase bottom sheet, pads views by
 * the bottom inset and places the video container above the sheet. Action 3 scrolls the page
 * fragment to the top and posts a workout-complete action, and any other code reloads the
 * fragment's data and rescales its video. Action 2 reads measuredHeight values, so its numbers are
 * only meaningful once those views have been measured.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.view

import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.extensions.getBottomPadding
import velrato.android.common.extensions.show
import velrato.android.ui.activity.presentation.widget.bottomsheet.ThreePhaseBottomSheetBehavior
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompleteActionRunnable

/**
 * Runs one of the deferred actions of the activity player screen, selected by [action].
 */
class ActivityPlayerRunnable(
    val action: Int,
    val activity: ActivityPlayerActivity
) : Runnable {

    @Override
    override fun run() {
        when (action) {
            0 -> {
                activity.bindingControls.playerDoneButton.isClickable = true
                activity.bindingControls.playerDoneButton.show()
            }
            1 -> activity.binding.playerTopBar.animate().alpha(1f).setDuration(200)
                .setStartDelay(0).start()
            2 -> {
                val behavior: ThreePhaseBottomSheetBehavior<*> = ThreePhaseBottomSheetBehavior.from(activity.bindingControls.playerBottomSheet)
                val bottomPadding = activity.getBottomPadding()

                // Peek height covers both control rows plus the bottom inset
                activity.sheetBehavior = behavior as ThreePhaseBottomSheetBehavior<*>
                // For example, an inset of 48 px, a header of 120 px and a bar of 80 px give a
                // peek height of 248 px.
                activity.sheetBehavior.setPeekHeight(bottomPadding + activity.bindingControls.playerControlsHeader.measuredHeight + activity.bindingControls.playerControlsBar.measuredHeight)
                activity.sheetBehavior.isHideable = true
                activity.sheetBehavior.isCollapsible = true
                activity.sheetBehavior.minOffset = 0

                activity.sheetBehavior.setState(4)

                // Shrink the progress fraction when less than 85% of the screen width would stay visible above the sheet
                var sheetOffset = activity.computeSheetOffset(activity.progressFraction)
                val minimumVideoHeightLeft = activity.displayMetrics.widthPixels * 0.85f
                val visibleHeightOfVideo = activity.binding.playerSheetContainer.measuredHeight - sheetOffset
                // The limit is taken from the screen width but compared with heights. For example,
                // with a width of 1000 px the minimum is 850. A container of 1600 px with an
                // offset of 900 leaves 700 visible, so extra is 150 and range is 760. The fraction
                // becomes 1 - 150/760 ≈ 0.80, and the offset is recomputed from it.
                if (visibleHeightOfVideo < minimumVideoHeightLeft) {
                    val extraVisibleHeight = minimumVideoHeightLeft - visibleHeightOfVideo
                    val range = activity.displayMetrics.widthPixels * 0.76f
                    activity.progressFraction = 1f - extraVisibleHeight / range
                    sheetOffset = activity.computeSheetOffset(activity.progressFraction)
                }
                // The final offset becomes the container's top margin whether or not the fraction
                // was reduced.
                val params = activity.binding.playerSheetContainer.getLayoutParams() as ConstraintLayout.LayoutParams
                params.topMargin = sheetOffset
                activity.binding.playerSheetContainer.setLayoutParams(params)

                // Add the bottom inset to the bottom padding of the controls container
                activity.bindingControls.playerControlsContainer.setPadding(
                    activity.bindingControls.playerControlsContainer.getPaddingLeft(),
                    activity.bindingControls.playerControlsContainer.getPaddingTop(),
                    activity.bindingControls.playerControlsContainer.getPaddingRight(),
                    activity.bindingControls.playerControlsContainer.getPaddingBottom() + bottomPadding
                )

                // Bottom padding of the content follows the sheet's peek height
                activity.binding.playerContentContainer.setPadding(
                    activity.binding.playerContentContainer.paddingLeft,
                    activity.binding.playerContentContainer.paddingTop,
                    activity.binding.playerContentContainer.paddingRight,
                    when (activity.sheetBehavior.isPeekHeightAuto) {
                        true -> -1
                        false -> activity.sheetBehavior.peekHeight
                    }
                )
                // The callback is installed only after the state, margin and paddings are applied.
                activity.sheetBehavior.callback = InitSheetBottomListener(activity)
            }
            // Nothing happens when the activity has no page fragment.
            3 -> activity.getPageFragment()?.let {
                it.binding.scrollView.smoothScrollTo(0, 0)
                // Posting makes the workout-complete action with code 1 run on a later pass of the
                // view's message queue, after the scroll has started.
                it.binding.scrollView.post(WorkoutCompleteActionRunnable(it, 1))
            }
            else -> activity.getPageFragment()?.let {
                it.presenter.loadData()
                // The activity's progress fraction is used only when the activity is completed.
                // Otherwise the scale is 1f, so a fraction of 0.8 has no effect until completion.
                it.animateVideoScale(activity.progressFraction.takeIf { activity.isCompleted } ?: 1f, false)
            }
        }
    }

}
