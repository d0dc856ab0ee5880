package velrato.android.virtuagym.presentation.screen.coach.register.survey.model

/** How many clients a new coach expects, as asked in the sign-up survey; one answer only. */
enum class CoachSurveyAmountOfClientsOption(private val technicalValue: String) {
    CLIENTS_0_TILL_3("0-3"),
    CLIENTS_4_TILL_10("4-10"),
    CLIENTS_11_TILL_20("11-20"),
    CLIENTS_MORE_THAN_20("20+");

    /** The value sent to the server for this answer. */
    fun getTechnicalValue(): String = technicalValue
}
