package velrato.android.virtuagym.presentation.screen.coach.register.survey.model

/** What a new coach wants to use the app for, as asked in the sign-up survey. */
enum class CoachSurveyGoalOption(private val technicalValue: String) {
    EXERCISE_COACHING("exercise_coaching"),
    NUTRITION_COACHING("nutrition_coaching"),
    PROGRESS_TRACKING("progress_tracking"),
    CLIENT_COMMUNICATION("client_communication"),
    SCHEDULING("scheduling"),
    PAYMENTS("payments");

    /** The value sent to the server for this goal. */
    fun getTechnicalValue(): String = technicalValue
}
