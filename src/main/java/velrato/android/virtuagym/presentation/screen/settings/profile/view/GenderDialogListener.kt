package velrato.android.virtuagym.presentation.screen.settings.profile.view

import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.presentation.widget.dialog.gender.GenderDialog

/**
 * Saves the gender right away. updateSubtitles then updates the gender subtitle.
 */
class GenderDialogListener(val activity: AccountSettingsActivity) : GenderDialog.GenderSelectedListener {

    override fun onGenderSelected(gender: Gender) {
        activity.presenter.apply {
            userDetails.setGender(gender)
            view.updateSubtitles()
        }
    }
}
