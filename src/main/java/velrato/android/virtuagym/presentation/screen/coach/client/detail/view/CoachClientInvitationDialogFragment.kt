/*
 * Builds the client invitation dialog once its view exists: it inflates the content layout, fills
 * the title and explanation from the fragment arguments, and wires the remind-later and
 * send-invite buttons to listeners that receive this fragment.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import velrato.android.virtuagym.presentation.widget.dialog.fragmentdialog.CustomDialogFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentCoachClientInvitationBinding

class CoachClientInvitationDialogFragment : CustomDialogFragment() {

    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCoachClientInvitationBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCoachClientInvitationBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // requireArguments throws if the fragment has no arguments bundle; a missing key only
        // falls back to an empty string.
        val title = requireArguments().getString("client_name") ?: ""
        setTitle(title)

        val email = requireArguments().getString("client_email") ?: ""
        val name = requireArguments().getString("client_name") ?: ""
        // The format string receives the email first, then the name.
        val explanation = resources.getString(R.string.client_invitation_explanation, email, name)
        binding.description.text = explanation

        val remindButton = resources.getString(R.string.signuplogin_remindlater)
        setNegativeButton(remindButton, RemindLaterClickListener(this))

        val sendButton = resources.getString(R.string.send_invite)
        setPositiveButton(sendButton, SendInviteClickListener(this))

        // The dialog shows itself from onViewCreated, after content, title and both buttons are
        // set.
        show()
    }

    companion object
}
