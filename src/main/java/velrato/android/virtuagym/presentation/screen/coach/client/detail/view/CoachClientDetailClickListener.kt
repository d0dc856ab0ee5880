/*
 * Handles the client detail screen's button clicks by reaching through the activity to its
 * presenter, so the presenter must be set before any click arrives. Index 0 opens client editing
 * and any other index opens the client's profile; both check connectivity first and show a
 * no-network error when offline.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.view

import android.view.View
import velrato.android.common.domain.model.memberpermission.MemberPermissionsOption

// Shared click listener of the client detail screen; the action index selects the handled button.
class CoachClientDetailClickListener(
    val activity: CoachClientDetailActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (action) {
            0 -> {
                val presenter = activity.presenter
                // Without the EDIT_MEMBER permission the click is silently ignored, with no error
                // shown.
                if (presenter.memberPermissionsRepository.hasPermission(MemberPermissionsOption.EDIT_MEMBER)) {
                    if (presenter.networkDetector.isConnected()) {
                        presenter.view.openEditClient()
                    } else {
                        presenter.view.showNoNetworkError()
                    }
                }
            }

            else -> {
                val presenter = activity.presenter
                // A user id of 0 makes the click a no-op; the id is read again for the navigation
                // call.
                if (presenter.userDetails.getUserId() != 0) {
                    if (presenter.networkDetector.isConnected()) {
                        presenter.navigator.openProfile(presenter.userDetails.getUserId())
                    } else {
                        presenter.view.showNoNetworkError()
                    }
                }
            }
        }
    }
}
