/*
 * Shows a dialog when a coach membership has been bought, stating the tier now stored and its
 * client limit. The presenter is injected in onViewCreated and read there; nothing is kept after
 * the dialog is built and shown.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.membership.presenter.CoachMembershipConfirmationPresenter
import velrato.android.virtuagym.presentation.widget.dialog.fragmentdialog.CustomDialogFragment
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** Confirms a bought coach membership: the new tier and its client limit, with one OK button. */
class CoachMembershipConfirmationFragment : CustomDialogFragment() {

    @Inject
    lateinit var presenter: CoachMembershipConfirmationPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come after super and before the presenter is read, because presenter is
        // lateinit.
        Injector.fragmentComponent(this).inject(this)

        val membership = presenter.getMembership()
        // Each tier maps to its own label, and FREE is covered too, so the dialog can name any
        // stored tier.
        val tier = getString(
            when (membership.type) {
                CoachMembership.Type.SILVER -> R.string.tier_silver
                CoachMembership.Type.GOLD -> R.string.tier_gold
                CoachMembership.Type.DIAMOND -> R.string.tier_diamond
                CoachMembership.Type.FREE -> R.string.tier_free
            }
        )
        setTitle(getString(R.string.membership_updated))
        setContentView(TextView(requireContext()).apply {
            // The tier label and the client count fill the explanation text, for example the gold
            // label and 25.
            text = getString(R.string.membership_updated_explanation, tier, membership.maxClients)
        })
        setPositiveButton(getString(R.string.ok))
        show()
    }

    companion object {
        fun newInstance() = CoachMembershipConfirmationFragment()
    }
}
