/*
 * Refreshes every subtitle on the account screen once the username dialog reports that the
 * username was updated.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.view

import velrato.android.common.presentation.widget.userProfile.EditUsernameDialog

class UsernameListener(val activity: AccountSettingsActivity) : EditUsernameDialog.Listener {
    override fun onUsernameUpdated() {
        activity.updateSubtitles()
    }
}
