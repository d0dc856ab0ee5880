/*
 * Collects the user's gender during onboarding and writes it to UserDetails when the breadcrumb
 * step's content is set up. onViewCreated injects dependencies, inflates the layout and loads the
 * stored gender into selectedGender. It then decides which of the four options are visible before
 * highlighting the current one. Each option's tap handler updates selectedGender and redraws the
 * highlights, and onSetupContent saves whatever is selected at that point, then calls the
 * listener's cancel callback. selectedGender and binding are lateinit, so onSetupContent and
 * updateSelection need onViewCreated to have run first.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.gender.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.extensions.show
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentIntakeGenderBinding
import javax.inject.Inject

class GenderIntakeFragment : BreadCrumbFragment() {

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures

    lateinit var selectedGender: Gender
    lateinit var binding: FragmentIntakeGenderBinding

    override fun getAnalyticsScreen() = AnalyticsScreen.INTAKE_GENDER

    override fun onSetupContent() {
        userDetails.setGender(selectedGender)
        listener?.onCancelClicked()
    }

    override fun onTeardownContent() {
    }

    private fun updateSelection(gender: Gender) {
        // UNKNOWN highlights no option, and selectedGender stays UNKNOWN until an option is
        // tapped, so UNKNOWN can be saved.
        val isMaleSelected = gender == Gender.MALE
        // Each call gives every option a new tap handler. A tap stores its gender and runs this
        // method again, so tapping female after male leaves only the female option selected.
        binding.optionGenderMale.select(isMaleSelected) {
            selectedGender = Gender.MALE
            updateSelection(selectedGender)
        }

        val isFemaleSelected = gender === Gender.FEMALE
        binding.optionGenderFemale.select(isFemaleSelected) {
            selectedGender = Gender.FEMALE
            updateSelection(selectedGender)
        }

        val isOtherSelected = gender === Gender.OTHER
        binding.optionGenderOther.select(isOtherSelected) {
            selectedGender = Gender.OTHER
            updateSelection(selectedGender)
        }

        val isPreferNotToSaySelected = gender === Gender.PREFER_NOT_TO_SAY
        binding.optionGenderPreferNotToSay.select(isPreferNotToSaySelected) {
            selectedGender = Gender.PREFER_NOT_TO_SAY
            updateSelection(selectedGender)
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsInteractor.trackScreen(getAnalyticsScreen())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Injector.fragmentComponent(this).inject(this)
        setTitle(R.string.intake_gender_title)
        setSubtitle(R.string.intake_gender_subtitle)
        binding = FragmentIntakeGenderBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // Starts the selection from the stored details, so reopening the step highlights the
        // answer that was saved before.
        selectedGender = userDetails.getGender()

        binding.optionGenderFemale.setText(resources.getString(Gender.FEMALE.nameResId))
        binding.optionGenderMale.setText(resources.getString(Gender.MALE.nameResId))

        // When this club feature check passes, both extra options are always offered. Otherwise an
        // extra option is shown only to keep a stored OTHER or PREFER_NOT_TO_SAY visible.
        if (ClubFeatures.isFeatureEnabled(ClubFeatureOption.ADDITIONAL_GENDER_OPTIONS, true)) {
            binding.optionGenderOther.setText(resources.getString(Gender.OTHER.nameResId))
            binding.optionGenderOther.show()
            binding.optionGenderPreferNotToSay.setText(resources.getString(Gender.PREFER_NOT_TO_SAY.nameResId))
            binding.optionGenderPreferNotToSay.show()
        } else {
            // Example: with the feature off and a stored gender of OTHER, the screen shows male,
            // female and other plus the end spacing, so the saved value stays visible and can
            // still be selected.
            if (selectedGender == Gender.OTHER) {
                binding.optionGenderOther.setText(resources.getString(Gender.OTHER.nameResId))
                binding.optionGenderOther.show()
                binding.spacingEnd.show()
            } else if (selectedGender == Gender.PREFER_NOT_TO_SAY) {
                binding.optionGenderPreferNotToSay.setText(resources.getString(Gender.PREFER_NOT_TO_SAY.nameResId))
                binding.optionGenderPreferNotToSay.show()
                binding.spacingEnd.show()
            }
        }

        updateSelection(selectedGender)
    }

    companion object
}
