/*
 * Hosts the coach registration survey screen: buttons for client count, for having a physical
 * location, for goals, and a register button. Every button listener forwards the tap to the
 * injected presenter, which keeps the selections. The presenter calls back through
 * enableRegisterButton, disableRegisterButton and setHasPhysicalLocation. Injection has to happen
 * in onViewCreated before any listener or getter touches the presenter, and bindView runs only
 * after all listeners are attached.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.survey.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import velrato.android.common.extensions.disable
import velrato.android.common.extensions.enable
import velrato.android.common.extensions.getStatusBarHeight
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.register.survey.model.CoachSurveyAmountOfClientsOption
import velrato.android.virtuagym.presentation.screen.coach.register.survey.model.CoachSurveyGoalOption
import velrato.android.virtuagym.presentation.screen.coach.register.survey.presenter.RegisterCoachSurveyPresenter
import velrato.android.virtuagym.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton
import velrato.virtuagym.client.android.databinding.FragmentRegisterCoachSurveyBinding
import javax.inject.Inject

class RegisterCoachSurveyFragment : Fragment(), RegisterCoachSurveyPresenter.View {

    /**
     * Set by the injection in onViewCreated, so reading it earlier, including through the getters
     * below, throws UninitializedPropertyAccessException.
     */
    @field:Inject lateinit var presenter: RegisterCoachSurveyPresenter

    /**
     * Inflated once per fragment instance without synchronization, so every onCreateView call
     * returns this same root view object.
     */
    private val binding: FragmentRegisterCoachSurveyBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentRegisterCoachSurveyBinding.inflate(layoutInflater)
    }

    /**
     * Reads presenter.hasSelectedClientAmount on each access and may be null; the value goes
     * unchanged into onRegisterClicked.
     */
    val selectedClientAmount: CoachSurveyAmountOfClientsOption?
        get() = presenter.hasSelectedClientAmount

    /**
     * Builds a new list on every access, ordered from the smallest client range to the largest,
     * and is handed to the presenter once at the end of onViewCreated.
     */
    val clientAmountButtons: List<SelectableOutlinedImageButton>
        get() = listOf(
            binding.clientSize0Till3Button,
            binding.clientSize4Till10Button,
            binding.clientSize11Till20Button,
            binding.clientSize20OrMoreButton
        )

    val selectedGoals: Set<CoachSurveyGoalOption>
        get() = presenter.selectedGoals

    /**
     * Nullable, and passed as it is to onRegisterClicked alongside the goals and client amount.
     */
    val physicalLocation: Boolean?
        get() = presenter.hasPhysicalLocation

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the listeners below can fire and before bindView, since each of them
        // calls the presenter.
        Injector.fragmentComponent(this).inject(this)

        // Skipped when the fragment has no context; otherwise the bottom padding equals the status
        // bar height.
        context?.apply {
            binding.scrollView.updatePadding(bottom = getStatusBarHeight())
        }

        // The isChecked value is ignored, so any check change sends its fixed option to the
        // presenter. For example, toggling clientSize4Till10Button reports CLIENTS_4_TILL_10.
        binding.clientSize0Till3Button.setOnCheckedChangeListener(object : SelectableOutlinedImageButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                onClientAmountButtonClicked(CoachSurveyAmountOfClientsOption.CLIENTS_0_TILL_3)
            }
        })

        binding.clientSize4Till10Button.setOnCheckedChangeListener(object : SelectableOutlinedImageButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                onClientAmountButtonClicked(CoachSurveyAmountOfClientsOption.CLIENTS_4_TILL_10)
            }
        })

        binding.clientSize11Till20Button.setOnCheckedChangeListener(object : SelectableOutlinedImageButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                onClientAmountButtonClicked(CoachSurveyAmountOfClientsOption.CLIENTS_11_TILL_20)
            }
        })

        binding.clientSize20OrMoreButton.setOnCheckedChangeListener(object : SelectableOutlinedImageButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                onClientAmountButtonClicked(CoachSurveyAmountOfClientsOption.CLIENTS_MORE_THAN_20)
            }
        })

        // These listeners also ignore isChecked, so a tap on either button forwards only which
        // answer was touched.
        binding.physicalLocationYesButton.setOnCheckedChangeListener(object : SelectableOutlinedImageButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                presenter.onPhysicalLocationYesClicked()
            }
        })

        binding.physicalLocationNoButton.setOnCheckedChangeListener(object : SelectableOutlinedImageButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                presenter.onPhysicalLocationNoClicked()
            }
        })

        // Unlike the other groups, goal listeners forward isChecked, so each goal can be added or
        // removed on its own.
        setupGoalButton(binding.exerciseCoachingButton, CoachSurveyGoalOption.EXERCISE_COACHING)
        setupGoalButton(binding.nutritionCoachingButton, CoachSurveyGoalOption.NUTRITION_COACHING)
        setupGoalButton(binding.progressTrackingButton, CoachSurveyGoalOption.PROGRESS_TRACKING)
        setupGoalButton(binding.clientCommunicationButton, CoachSurveyGoalOption.CLIENT_COMMUNICATION)
        setupGoalButton(binding.schedulingButton, CoachSurveyGoalOption.SCHEDULING)
        setupGoalButton(binding.paymentsButton, CoachSurveyGoalOption.PAYMENTS)

        // Reads the current goals, client amount and location from the presenter at tap time.
        binding.registerButton.setOnClickListener {
            presenter.onRegisterClicked(selectedGoals, selectedClientAmount, physicalLocation)
        }

        // Called after every listener is attached, so the presenter can drive a fully wired view.
        presenter.bindView(this)
        presenter.setClientAmountButtons(clientAmountButtons)
    }

    override fun enableRegisterButton() {
        binding.registerButton.enable()
    }

    override fun disableRegisterButton() {
        binding.registerButton.disable()
    }

    /**
     * Keeps the two buttons opposite: true checks yes and unchecks no, and false does the reverse.
     */
    override fun setHasPhysicalLocation(hasPhysicalLocation: Boolean) {
        binding.physicalLocationYesButton.setChecked(hasPhysicalLocation)
        binding.physicalLocationNoButton.setChecked(!hasPhysicalLocation)
    }

    private fun onClientAmountButtonClicked(option: CoachSurveyAmountOfClientsOption) {
        presenter.onClientAmountButtonClicked(option)
    }

    /**
     * Attaches a listener that reports the new checked state together with the goal bound to that
     * button.
     */
    private fun setupGoalButton(button: SelectableOutlinedImageButton, goal: CoachSurveyGoalOption) {
        button.setOnCheckedChangeListener(object : SelectableOutlinedImageButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean) {
                presenter.onGoalSelected(isChecked, goal)
            }
        })
    }

    companion object
}
