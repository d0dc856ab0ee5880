package velrato.android.virtuagym.presentation.screen.settings.profile.view

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.physicalcondition.PhysicalCondition
import velrato.android.common.presentation.widget.dialog.physicalcondition.PhysicalConditionDialog

/**
 * Writes the condition's technical name to prefs directly and marks the profile modified so the
 * change is picked up. updateSubtitles then refreshes the wheelchair row.
 */
class PhysicalConditionListener(val activity: AccountSettingsActivity) : PhysicalConditionDialog.Listener {
    override fun onConditionSelected(condition: PhysicalCondition) {
        activity.presenter.apply {
            val details = userDetails
            VelratoAppBase.getPrefs().setString("profile.physical_condition", condition.technicalName)
            details.markProfileModified()
            view.updateSubtitles()
        }
    }
}
