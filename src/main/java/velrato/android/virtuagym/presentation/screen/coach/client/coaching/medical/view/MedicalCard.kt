/*
 * Card widget that shows a client's medical details: emergency contact, chronic diseases and
 * injuries. It is a passive view. The injected MedicalInfoPresenter calls its View methods to
 * fill, clear or hide each section, and the edit action and phone taps are handed back to the
 * presenter. setupViews injects the presenter. onCardShown then inflates the binding, wires the
 * click handlers and only then registers this card as the presenter's view. Every View callback
 * reads binding, so any call made before onCardShown throws UninitializedPropertyAccessException.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.extensions.setTags
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetMedicalCardBinding
import javax.inject.Inject

class MedicalCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), MedicalInfoPresenter.View {

    @Inject
    lateinit var presenter: MedicalInfoPresenter

    lateinit var binding: WidgetMedicalCardBinding

    override fun setupViews() {
        // Fills the presenter field. This has to run before onCardShown, which calls into the
        // presenter.
        Injector.viewComponent(this).inject(this@MedicalCard)
    }

    override fun updateContent() {}

    override fun onCardShown() {
        setTitle(resources.getString(R.string.card_medical_title))
        // Inflated with no parent and attached through setContentView below. This assignment is
        // what makes binding usable for the callbacks.
        binding = WidgetMedicalCardBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        setContentView(binding.root)
        setTopAction(resources.getString(R.string.menu_edit)) { presenter.onEditClicked() }
        binding.emergencyContactPhone.setOnClickListener { presenter.onEmergencyPhoneClicked() }
        // Assigned last, so the presenter can reach this view only after the binding and click
        // listeners exist.
        presenter.view = this
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        // Runs on every child removal and clears all of the presenter's subscriptions, not just
        // those tied to that child.
        presenter.subscriptions.clear()
    }

    /**
     * The card is shown whatever data the client has.
     */
    override fun shouldDisplay(): Boolean {
        return true
    }

    override fun setEmergencyContact(emergencyContact: String) {
        binding.emergencyContactName.text = emergencyContact
    }

    override fun showNoEmergencyContact() {
        // These views are hidden here; the coaching tab makes them visible again before each reload.
        binding.emergencyContactName.gone()
        binding.emergencyContactPhone.gone()
        val text = resources.getString(R.string.card_medical_no_emergency_contact)
        binding.noEmergencyContactMessage.text = text
        binding.noEmergencyContactMessage.visible()
    }

    override fun clearEmergencyContact() {
        // A dash marks the name as empty without hiding the view.
        binding.emergencyContactName.text = "-"
    }

    override fun setEmergencyContactPhone(emergencyContactPhone: String) {
        binding.emergencyContactPhone.setTextColor(accentColor.getColor())
        // The underline spans from 0 to the string's length. For "555 0100" that is 0 to 8, and an
        // empty string gives a zero-length span. Together with the accent colour, this styles the
        // text that the click listener set in onCardShown reacts to.
        binding.emergencyContactPhone.text = SpannableString(emergencyContactPhone).apply {
            setSpan(
                UnderlineSpan(),
                0,
                length,
                0
            )
        }
    }

    override fun showNoEmergencyPhone() {
        // The error colour stays until setEmergencyContactPhone sets the accent colour again.
        binding.emergencyContactPhone.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.error
            )
        )
        val text = resources.getString(R.string.card_medical_no_emergency_phone)
        binding.emergencyContactPhone.text = text
    }

    override fun showChronicDiseases(text: String) {
        binding.chronicDiseaseHolder.setTags(text)
        // Shown only after the tags are set. clearChronicDiseases removes them and hides the
        // holder again.
        binding.chronicDiseaseHolder.visible()
    }

    override fun showChronicDescription(
        chronicDiseasesNote: String?,
        isCoach: Boolean
    ) {
        // Null and "" both count as no note. Coaches get a hidden view; everyone else gets an
        // italic placeholder message.
        if (chronicDiseasesNote.isNullOrEmpty()) {
            if (isCoach) {
                binding.chronicDiseaseDescription.gone()
            } else {
                val text = resources.getString(R.string.card_medical_no_chronic_diseases)
                binding.chronicDiseaseDescription.setTypeface(
                    binding.chronicDiseaseDescription.typeface,
                    Typeface.ITALIC
                )
                binding.chronicDiseaseDescription.text = text
                binding.chronicDiseaseDescription.visible()
            }
        } else {
            // Typeface.create with NORMAL replaces the italic style a previous empty-note call may
            // have left on this view.
            binding.chronicDiseaseDescription.setTypeface(
                Typeface.create(binding.chronicDiseaseDescription.typeface, Typeface.NORMAL)
            )
            binding.chronicDiseaseDescription.text = chronicDiseasesNote
            binding.chronicDiseaseDescription.visible()
        }
    }

    override fun clearChronicDiseases() {
        binding.chronicDiseaseHolder.removeAllViews()
        binding.chronicDiseaseHolder.gone()
    }

    override fun showInjuries(text: String) {
        // The chip divider is assigned on each call, before the tags are added.
        binding.injuriesHolder.dividerDrawableHorizontal =
            ContextCompat.getDrawable(
                context,
                R.drawable.chip_divider
            )
        binding.injuriesHolder.setTags(text)
        binding.injuriesHolder.visible()
    }

    override fun showInjuriesDescription(
        injuriesNote: String?,
        isCoach: Boolean
    ) {
        if (injuriesNote.isNullOrEmpty()) {
            if (isCoach) {
                binding.injuriesDescription.gone()
            } else {
                val text = resources.getString(R.string.card_medical_no_injuries)
                // A null family with a style picks the default typeface in that style. This resets
                // the view whichever branch ran last.
                binding.injuriesDescription.setTypeface(null, Typeface.ITALIC)
                binding.injuriesDescription.text = text
                binding.injuriesDescription.visible()
            }
        } else {
            binding.injuriesDescription.setTypeface(null, Typeface.NORMAL)
            binding.injuriesDescription.text = injuriesNote
            binding.injuriesDescription.visible()
        }
    }

    override fun clearInjuries() {
        binding.injuriesHolder.removeAllViews()
        binding.injuriesHolder.gone()
    }

    /**
     * These presenter callbacks need no visible change on this card.
     */
    override fun onReady() {}

    override fun hideProgress() {}

    override fun finish() {}
}
