/*
 * Builds the dialog shown when a coach's client limit is reached, offering an upgrade of the coach
 * membership. onCreateDialog inflates the layout binding, wraps it in an AlertDialog and shows it,
 * then fills in the message and image and wires the buttons. The buttons are wired last because
 * they can only be fetched after the dialog is shown. The injected navigator, accent color and
 * membership interactor must all be set before the dialog is created.
 */
package velrato.android.virtuagym.presentation.widget.dialog.upgradeplan

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.DialogUpgradeMembershipBinding
import javax.inject.Inject

class UpgradeMembershipDialog @Inject constructor() : DialogFragment() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var coachMembershipInteractor: CoachMembershipInteractor

    /**
     * Assigned in onCreateDialog, so reading it before the dialog is created throws.
     */
    lateinit var binding: DialogUpgradeMembershipBinding

    lateinit var dialogView: AlertDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogUpgradeMembershipBinding.inflate(LayoutInflater.from(context))

        val builder = AlertDialog.Builder(activity).setView(binding.root)
            .setTitle(R.string.upgrade_membership)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.dialog_button_upgrade, null)
        dialogView = builder.create()
        // Automatically display the keyboard when the dialog opens
        dialogView.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Shown here, before the buttons are looked up, because AlertDialog.getButton returns null
        // until the dialog has been shown.
        dialogView.show()

        // Joins the limit warning and the upgrade hint with a single space into one description
        // text.
        val message = "${resources.getString(R.string.warning_limit_clients_reached)} ${resources.getString(R.string.upgrade_to_add_clients)}"
        binding.description.text = message

        // A GOLD coach sees the diamond artwork as the next tier, and any other membership type
        // sees the gold artwork.
        if (coachMembershipInteractor.getMembershipType() == CoachMembership.Type.GOLD) {
            binding.image.setImageResource(R.drawable.ic_spaceship_diamond)
        } else {
            binding.image.setImageResource(R.drawable.ic_spaceship_gold)
        }

        // set buttons
        val buttonPositive = dialogView.getButton(DialogInterface.BUTTON_POSITIVE)
        val buttonNegative = dialogView.getButton(DialogInterface.BUTTON_NEGATIVE)

        // The listener is set on the button itself rather than through the builder, so tapping
        // Upgrade opens the upgrade screen without dismissing the dialog. Cancel keeps its null
        // builder listener and dismisses as usual.
        buttonPositive.setOnClickListener {
            navigator.openUpgradeMembership()
        }

        buttonPositive.setTextColor(accentColor.getColor())
        buttonNegative.setTextColor(accentColor.getColor())

        return dialogView
    }
}
