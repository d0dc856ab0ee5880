/*
 * Shows the pro-account status of the selected coach client as a card, and opens that client's pro
 * detail screen on tap. setupViews injects the presenter and userDetails, and shouldDisplay reads
 * userDetails. onCardShown inflates the layout, wires the click and then registers the card with
 * the presenter. updateContent asks the presenter to refresh, and the presenter answers through
 * the View callbacks below, which all write to the binding. The presenter ignores refreshes until
 * setView has run, so those callbacks cannot reach an unset binding.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.product

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.disable
import velrato.android.common.extensions.enable
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetClubMemberProStatusCardBinding

import java.text.DateFormat

import javax.inject.Inject

class ClubMemberProStatusCard(
    context: Context,
    attrs: AttributeSet
) : BaseCardView(context, attrs), ClubMemberProStatusCardPresenter.View {

    @Inject
    lateinit var presenter: ClubMemberProStatusCardPresenter

    @Inject
    lateinit var userDetails: UserDetails

    private lateinit var binding: WidgetClubMemberProStatusCardBinding

    /**
     * Fills the lateinit presenter and userDetails fields, so it must run before shouldDisplay or
     * updateContent reads them, or they throw UninitializedPropertyAccessException.
     */
    public override fun setupViews() {
        Injector.viewComponent(this).inject(this)
    }

    public override fun updateContent() {
        presenter.refreshStatus()
    }

    override fun shouldDisplay(): Boolean {
        // A selected client local id of 0L hides the card.
        return userDetails.getSelectedCoachClientLocalId() != 0L
    }

    override fun onCardShown() {
        binding = WidgetClubMemberProStatusCardBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.proAccount.setOnClickListener {
            // Taps do nothing until a refresh has stored a client in the presenter; a client whose
            // id is null opens the detail screen with 0L.
            presenter.coachClient?.let { openMemberDetail(it.id ?: 0L) }
        }

        // Registered after the binding is assigned, because the presenter's callbacks write to the
        // binding.
        presenter.setView(this)
    }

    override fun enableProAccount() {
        binding.proAccount.isClickable = true
        binding.proAccount.enable()
    }

    override fun disableProAccount() {
        // Clearing isClickable stops taps from reaching the listener set in onCardShown.
        binding.proAccount.isClickable = false
        binding.proAccount.disable()
    }

    override fun showInactiveStatus() {
        binding.proAccountStatus.text = resources.getString(R.string.pro_account_status_inactive)
        binding.proAccountStatus.setTextColor(ContextCompat.getColor(context, R.color.fg_text_secondary))
    }

    override fun showActiveFrom(from: Timestamp) {
        // The date is formatted in the short style of Language.getLocale() and inserted into the
        // localized "active from" string.
        binding.proAccountStatus.text = resources.getString(R.string.pro_account_status_active_from, DateFormat.getDateInstance(DateFormat.SHORT, Language.getLocale()).format(from.toDate()))
        binding.proAccountStatus.setTextColor(ContextCompat.getColor(context, R.color.positive))
    }

    override fun showActiveStatus() {
        binding.proAccountStatus.text = resources.getString(R.string.pro_account_status_active)
        binding.proAccountStatus.setTextColor(ContextCompat.getColor(context, R.color.positive))
    }

    override fun showActiveUntil(until: Timestamp) {
        binding.proAccountStatus.text = resources.getString(R.string.pro_account_status_active_till, DateFormat.getDateInstance(DateFormat.SHORT, Language.getLocale()).format(until.toDate()))
        binding.proAccountStatus.setTextColor(ContextCompat.getColor(context, R.color.positive))
    }

    override fun openMemberDetail(localMemberId: Long) {
        val intent = Intent(context, ClubMemberProDetailActivity::class.java)
        // The detail screen receives the member's local id under the "extra_local_member_id" key.
        intent.putExtra("extra_local_member_id", localMemberId)
        context.startActivity(intent)
    }
}
