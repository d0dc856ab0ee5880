/*
 * Turns a survey goal option into its technical value, so the object can be passed straight to map
 * over selected goals.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.presenter

import velrato.android.virtuagym.presentation.screen.coach.register.survey.model.CoachSurveyGoalOption

internal object CoachSurveyGoalTechnicalValue : (CoachSurveyGoalOption) -> String {
    override fun invoke(option: CoachSurveyGoalOption): String = option.getTechnicalValue()
}
