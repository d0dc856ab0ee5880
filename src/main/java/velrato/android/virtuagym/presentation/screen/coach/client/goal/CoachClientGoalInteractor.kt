package velrato.android.virtuagym.presentation.screen.coach.client.goal

import rx.Single
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import javax.inject.Inject

/**
 * The main goal of the selected client: the newest main goal answer, whose value is the key (id) of
 * one of the club's goals.
 */
class CoachClientGoalInteractor @Inject constructor() {

    @Inject
    lateinit var medicalInfoRepository: MedicalInfoRepository

    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    class CoachClientGoal(val medicalInfo: MedicalInfo?, val goal: Goal?)

    /** Emits null when the client has no main goal answer. */
    fun retrieveClientGoal(): Single<CoachClientGoal?> {
        val query = medicalInfoRepository.selectByType(MedicalInfoType.MAIN_GOAL).limit(1).build()
        return medicalInfoRepository.find(query).flatMap { answers ->
            val answer = answers.firstOrNull()
            if (answer == null) {
                Single.just<CoachClientGoal?>(null)
            } else {
                goalRetrieveInteractor.retrieveGoals().map { goals ->
                    CoachClientGoal(answer, goals.firstOrNull { it.id.toString() == answer.value })
                }
            }
        }
    }
}
