package velrato.android.virtuagym.presentation.screen.coach.register.main.model

import velrato.android.common.domain.model.gender.Gender

/**
 * What a coach signing up in the app enters: the basic info (names, gender, business name and
 * phone) and the survey answers, as the server takes them. [isPro] is set for a sign-up of the
 * coach app's freemium plan, the one a new coach starts on.
 */
class FreemiumCoachSignUp(
    val firstName: String,
    val lastName: String,
    val gender: Gender,
    val clubName: String,
    val phoneNumber: String,
    val surveyClientAmount: String,
    val surveyGoals: List<String>,
    val isPro: Boolean = true,
)
