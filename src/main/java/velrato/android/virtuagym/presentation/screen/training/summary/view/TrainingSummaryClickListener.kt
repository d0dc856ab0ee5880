/*
 * Flips one summary switch on click: mode 0 flips the distance marker switch, and any other mode
 * flips the muscle overview switch. Setting isChecked lets that switch's own change listener
 * respond.
 */
package velrato.android.virtuagym.presentation.screen.training.summary.view

import android.view.View

class TrainingSummaryClickListener(private val activity: TrainingSummaryActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.binding.distanceMarkerSwitch.isChecked = !activity.binding.distanceMarkerSwitch.isChecked
            }
            else -> {
                activity.binding.muscleOverviewSwitch.isChecked = !activity.binding.muscleOverviewSwitch.isChecked
            }
        }
    }
}
