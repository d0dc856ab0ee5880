/*
 * Saves a newly picked distance unit, opens the unit-change progress dialog, sets the presenter's
 * pending flag and queues a sync; choosing the unit already stored does nothing, so no dialog
 * opens.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.view

import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.presentation.widget.dialog.unit.DistanceUnitDialog

class DistanceUnitListener(val activity: AccountSettingsActivity) : DistanceUnitDialog.DistanceSelectedListener {
    override fun onDistanceUnitSelected(distanceUnit: DistanceUnit) {
        activity.presenter.apply {
            if (distanceUnit != userDetails.getDistanceUnit()) {
                userDetails.setDistanceUnit(distanceUnit)
                view.showUnitChangeProgress()
                pendingDistanceUnitChange = true
                queueUnitChangedSync()
            }
        }
    }
}
