/*
 * Reacts to a summary switch being toggled, with mode choosing which switch. Mode 0 redraws the
 * GPS path on the map, passing distance markers only when the switch is checked. Other modes
 * update or add the muscle overview item, then show the presenter's items and refresh the summary.
 */
package velrato.android.virtuagym.presentation.screen.training.summary.view

import android.widget.CompoundButton

import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOption

class TrainingSummaryCheckedChangeListener(private val activity: TrainingSummaryActivity, private val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                if (isChecked) {
                    activity.binding.mapView.drawPathWhenReady(activity.gpsPathPoints, activity.distanceMarkerPoints)
                } else {
                    activity.binding.mapView.drawPathWhenReady(activity.gpsPathPoints, listOf())
                }
            }
            else -> {
                // The let block returns Unit, not null, so addMuscleOverviewItem runs only when no
                // item has the muscle overview option.
                activity.summaryItems.firstOrNull { it.option == TrainingSummaryOption.MUSCLE_OVERVIEW }?.let {
                    it.isChecked = isChecked
                } ?: activity.addMuscleOverviewItem(isChecked)

                val presenter = activity.presenter
                presenter.view.showSummaryItems(presenter.summaryItems)
                presenter.view.refreshSummary()
            }
        }
    }
}
