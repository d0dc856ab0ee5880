package velrato.android.activity_core.domain.model.activity

import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.domain.conversion.Duration
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * How long an activity takes. Cardio takes its own duration; strength takes a fixed time per
 * repetition, plus the rests between sets unless only the intense part is asked for.
 */
class ActivityDurationCalculator @Inject constructor() {

    fun calculateDuration(duration: Int, durationType: Type, setCount: Int, reps: Int, restPeriod: Int, hasIntensity: Boolean): Duration {
        if (durationType == Type.CARDIO) return Duration(duration.toLong(), TimeUnit.SECONDS)

        val rest = if (hasIntensity) 0 else maxOf(setCount - 1, 0) * restPeriod
        return Duration((setCount * reps * SECONDS_PER_REP + rest).toLong(), TimeUnit.SECONDS)
    }

    fun calculateActivityDuration(activity: Activity, durationType: Type, hasIntensity: Boolean): Duration {
        if (durationType == Type.CARDIO) return Duration(activity.duration.toLong(), TimeUnit.SECONDS)

        val rest = if (hasIntensity) 0 else activity.sets.dropLast(1).sumOf { it.restSeconds }
        return Duration((activity.reps.sum() * SECONDS_PER_REP + rest).toLong(), TimeUnit.SECONDS)
    }

    /**
     * The length of a workout row: [primaryValue] seconds when it has no sets, else [sets] sets of
     * [primaryValue] reps, without rests.
     */
    fun calculate(primaryValue: Int, sets: Int, hasIntensity: Boolean): Duration =
        calculateDuration(primaryValue, if (sets == 0) Type.CARDIO else Type.STRENGTH, sets, primaryValue, 0, hasIntensity)

    companion object {
        private const val SECONDS_PER_REP = 3
    }
}
