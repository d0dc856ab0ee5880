package velrato.android.virtuagym.presentation.screen.coach.client.detail.view

import android.view.View

/** The invitation's "remind me later": reports the negative choice and closes the invitation. */
class RemindLaterClickListener(private val dialog: CoachClientInvitationDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.onNegativeClicked()
        dialog.close()
    }
}

/** The invitation's "send invite": reports the positive choice and closes the invitation. */
class SendInviteClickListener(private val dialog: CoachClientInvitationDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.onPositiveClicked()
        dialog.close()
    }
}
