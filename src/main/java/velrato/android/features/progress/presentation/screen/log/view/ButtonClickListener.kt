package velrato.android.features.progress.presentation.screen.log.view

import android.view.View

class ButtonClickListener(
    val activity: ProgressLoggingActivity,
    val mode: Int,
) : View.OnClickListener {

    // Mode 0 is the action button, any other mode opens the date picker
    override fun onClick(v: View) {
        when (mode) {
            0 -> { activity.presenter.onActionButtonClicked() }
            else -> {
                // The picker opens on the presenter's current date, so it reflects the last
                // confirmed choice.
                activity.presenter.view.showDatePicker(activity.presenter.selectedDate)
            }
        }
    }
}
