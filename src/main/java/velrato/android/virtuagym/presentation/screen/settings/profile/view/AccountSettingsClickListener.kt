/*
 * Handles taps on account settings rows, with each instance bound to one action code chosen when
 * it is built. On each click it opens the matching dialog with a listener built around the
 * activity, opens the username dialog, or navigates to account deletion. Any code outside the
 * named constants takes the else path, which adds "weight" to the progress graph order and then
 * opens a weight screen.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.view

import android.content.Intent
import android.view.View
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.dialog.height.UserHeightDialog
import velrato.android.common.presentation.widget.dialog.physicalcondition.PhysicalConditionDialog
import velrato.android.common.presentation.widget.dialog.unit.DistanceUnitDialog
import velrato.android.common.presentation.widget.dialog.unit.WeightUnitDialog

class AccountSettingsClickListener(val activity: AccountSettingsActivity, val action: Int) : View.OnClickListener {

    /**
     * Codes must stay distinct; an unlisted value falls through to the weight-metric path.
     */
    companion object {
        const val EDIT_USERNAME = 1
        const val CHANGE_PHYSICAL_CONDITION = 2
        const val CHANGE_WEIGHT_UNIT = 3
        const val CHANGE_HEIGHT = 5
        const val CHANGE_DOB = 6
        const val CHANGE_DISTANCE_UNIT = 4
        const val DELETE_ACCOUNT = 0
    }

    override fun onClick(v: View) {
        when (action) {
            CHANGE_PHYSICAL_CONDITION -> {
                // The dialog starts from the user's stored physical condition.
                PhysicalConditionDialog(
                    activity,
                    activity.userDetails.getPhysicalCondition(),
                    PhysicalConditionListener(activity)
                ).show()
            }
            CHANGE_WEIGHT_UNIT -> {
                // The dialog preselects the user's current unit itself.
                WeightUnitDialog(
                    activity,
                    WeightUnitListener(activity)
                ).show()
            }
            CHANGE_DISTANCE_UNIT -> {
                DistanceUnitDialog(
                    activity,
                    DistanceUnitListener(activity)
                ).show()
            }
            CHANGE_HEIGHT -> {
                // The listener is attached before show(), so a choice made in the dialog reaches
                // it.
                UserHeightDialog(activity).apply {
                    listener = HeightDialogListener(activity)
                    show()
                }
            }
            CHANGE_DOB -> {
                // The picker starts on the stored birthdate and caps the range at the current
                // moment, so future birthdays cannot be picked.
                DatePickerDialog(activity, BirthdayDialogListener(activity)).apply {
                    setSelectedDate(activity.userDetails.getBirthdate())
                    maxDate = Timestamp.Factory.now()
                    accentColor = activity.accentColor.getColor()
                    isBirthDatePicker = true
                    show()
                }
            }
            EDIT_USERNAME -> {
                // The dialog instance is held by the activity and reused, so each click replaces
                // its listener; it is assigned just after show() is called.
                activity.editUsernameDialog.show(activity.supportFragmentManager, "editUsername")
                activity.editUsernameDialog.listener = UsernameListener(activity)
            }
            DELETE_ACCOUNT -> {
                // The intent is built from the navigator's activity and names the deletion
                // activity class explicitly.
                val navigator = activity.presenter.navigator
                navigator.startActivity(Intent(navigator.getActivity(), FitnessDeleteAccountActivity::class.java))
            }
            else -> {
                // The stored order is copied, "weight" is added (no change if already present),
                // and the whole set is written back through the preference property.
                with(VelratoAppBase.prefs().progressMetricsGraphOrder.toMutableSet()) {
                    add("weight")
                    VelratoAppBase.prefs().progressMetricsGraphOrder = this
                }

                // The permission check picks between the weight detail screen and a new weight
                // entry stamped with the current time.
                if (activity.syncPermissionInteractor.canUseProgressTracker()) {
                    activity.navigator.openBodyMetricDetail("weight", null)
                } else {
                    activity.navigator.openBodyMetricEntry(
                        "weight",
                        Timestamp.Factory.now()
                    )
                }
            }
        }
    }
}
