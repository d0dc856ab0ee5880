/*
 * Switches the stored weight to a newly picked unit by converting it with WeightConverter rather
 * than relabelling the number. It then opens the unit-change progress dialog, flags the presenter
 * and queues a sync. Picking the current unit does nothing.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.view

import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.presentation.widget.dialog.unit.WeightUnitDialog

class WeightUnitListener(val activity: AccountSettingsActivity) : WeightUnitDialog.WeightSelectedListener {
    override fun onWeightUnitSelected(weightUnit: WeightUnit) {
        activity.presenter.apply {
            var weight = userDetails.getWeight()
            if (weightUnit != weight.unit) {
                if (weightUnit == WeightUnit.LBS) {
                    weight = WeightConverter.toLbs(weight)
                } else if (weightUnit == WeightUnit.KG) {
                    weight = WeightConverter.toKg(weight)
                }
                userDetails.setWeight(weight)
                view.showUnitChangeProgress()
                pendingWeightUnitChange = true
                queueUnitChangedSync()
            }
        }
    }
}
