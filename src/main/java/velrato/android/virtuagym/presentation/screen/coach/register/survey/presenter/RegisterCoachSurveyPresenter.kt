/*
 * Tracks the three answers of the coach sign-up survey and keeps the view's register button
 * enabled only while all three are given. Each answer handler stores its value, updates the view
 * where needed and then re-checks the button. The amount buttons must be handed over in enum
 * order, since the checked one is picked by ordinal.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.survey.presenter

import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import velrato.android.virtuagym.presentation.screen.coach.register.survey.model.CoachSurveyAmountOfClientsOption
import velrato.android.virtuagym.presentation.screen.coach.register.survey.model.CoachSurveyGoalOption
import velrato.android.virtuagym.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton
import javax.inject.Inject

/**
 * Holds the new coach's survey answers: one expected client amount, any number of goals and
 * whether the coach has a physical location. Registering is possible once all three are answered.
 */
class RegisterCoachSurveyPresenter @Inject constructor() : Presenter() {

    interface View {
        fun enableRegisterButton()
        fun disableRegisterButton()
        fun setHasPhysicalLocation(hasPhysicalLocation: Boolean)
    }

    @Inject
    lateinit var registerNewCoachBus: RegisterNewCoachBus

    private var view: View? = null

    /** The amount buttons in the order of [CoachSurveyAmountOfClientsOption]. */
    private var clientAmountButtons: List<SelectableOutlinedImageButton> = emptyList()

    var hasSelectedClientAmount: CoachSurveyAmountOfClientsOption? = null
        private set

    /**
     * Kept in insertion order. Adding a goal twice, or removing one that is not held, changes
     * nothing.
     */
    val selectedGoals = LinkedHashSet<CoachSurveyGoalOption>()

    /**
     * Null means not answered yet, while false is a full answer.
     */
    var hasPhysicalLocation: Boolean? = null
        private set

    fun bindView(view: View) {
        this.view = view
        // Brings a newly bound view in line with any answers given before binding.
        updateRegisterButton()
    }

    fun setClientAmountButtons(buttons: List<SelectableOutlinedImageButton>) {
        clientAmountButtons = buttons
    }

    /** Only the touched amount stays checked. */
    fun onClientAmountButtonClicked(option: CoachSurveyAmountOfClientsOption) {
        hasSelectedClientAmount = option
        // Example: CLIENTS_11_TILL_20 has ordinal 2, so the third button is checked and every
        // other one unchecked. Buttons past the enum's size are always unchecked.
        clientAmountButtons.forEachIndexed { index, button -> button.setChecked(index == option.ordinal) }
        updateRegisterButton()
    }

    fun onGoalSelected(isChecked: Boolean, goal: CoachSurveyGoalOption) {
        if (isChecked) selectedGoals.add(goal) else selectedGoals.remove(goal)
        updateRegisterButton()
    }

    fun onPhysicalLocationYesClicked() = setPhysicalLocation(true)

    fun onPhysicalLocationNoClicked() = setPhysicalLocation(false)

    /** A complete survey tells the onboarding that this step is done. */
    fun onRegisterClicked(
        goals: Set<CoachSurveyGoalOption>,
        clientAmount: CoachSurveyAmountOfClientsOption?,
        physicalLocation: Boolean?
    ) {
        // Checks the passed-in answers, not the presenter's fields, and emits null as the
        // completion signal.
        if (goals.isNotEmpty() && clientAmount != null && physicalLocation != null) {
            RegisterNewCoachBus.surveyCompletedSubject.onNext(null)
        }
    }

    private fun setPhysicalLocation(hasLocation: Boolean) {
        hasPhysicalLocation = hasLocation
        view?.setHasPhysicalLocation(hasLocation)
        updateRegisterButton()
    }

    private fun updateRegisterButton() {
        if (selectedGoals.isNotEmpty() && hasSelectedClientAmount != null && hasPhysicalLocation != null) {
            view?.enableRegisterButton()
        } else {
            view?.disableRegisterButton()
        }
    }
}
