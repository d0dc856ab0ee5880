package velrato.android.virtuagym.domain.model.challenge

import velrato.android.common.data.unit.Timestamp
import java.io.Serializable

/**
 * A club challenge: what is counted ([type], in [unit]), the goal and the user's progress towards
 * it, who takes part and the reward. Start and end are in seconds.
 */
class Challenge(
    val id: Long,
    val name: String,
    val description: String,
    val picture: String?,
    val type: String,
    val unit: String,
    val unitTranslations: String,
    val goal: Double,
    val progress: Double,
    val activityId: Long,
    val participantCount: Int,
    val participants: Int?,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val position: Int,
    val rewardName: String,
    val rewardUrl: String?,
    val isPro: Boolean,
    val isJoined: Boolean,
    val hasUserJoinedChallenge: Boolean,
    val isPersonal: Boolean,
    private val individual: Boolean,
    val isSampleChallaenge: Boolean,
    val isActivityStepChallenge: Boolean,
) : Serializable {

    val endDate: Timestamp
        get() = Timestamp.fromSeconds(endTimestamp)

    /** Each participant's own progress counts, not a team's. */
    fun isIndividual(): Boolean = individual

    fun hasGoal(): Boolean = goal > 0

    fun hasStarted(): Boolean = startTimestamp <= System.currentTimeMillis() / 1000

    /** 0 once the challenge has started. */
    fun getSecondsUntilStart(): Long = maxOf(0L, startTimestamp - System.currentTimeMillis() / 1000)

    /** The kinds of challenge, by the name the server gives them. */
    enum class Type(val technicalName: String) {
        WEIGHTLIFTING("weightlifting"),
        CARDIO_ALL("cardio_all"),
    }

    /** The units a challenge counts in, by the name the server gives them. */
    enum class UnitType(val technicalName: String) {
        DISTANCE("distance"),
    }
}
