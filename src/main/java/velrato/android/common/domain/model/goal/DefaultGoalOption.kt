package velrato.android.common.domain.model.goal

import android.content.res.Resources
import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

/** The platform's own goals, by their goal id; used where the user has chosen none. */
enum class DefaultGoalOption(val id: Long, @StringRes val nameResId: Int) {
    GET_FIT(1, R.string.goal_get_fit),
    LOSE_WEIGHT(2, R.string.goal_lose_weight),
    BUILD_MUSCLE(3, R.string.goal_build_muscle),
    WELL_BEING(4, R.string.goal_well_being),
    PERFORMANCE(5, R.string.goal_performance),
    REHAB(6, R.string.goal_rehab);

    fun toGoal(resources: Resources): Goal = Goal(id, resources.getString(nameResId), false)
}
