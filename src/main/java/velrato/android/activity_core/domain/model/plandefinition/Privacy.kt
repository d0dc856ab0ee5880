package velrato.android.activity_core.domain.model.plandefinition

import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Who may see a plan: only its owner, the club's staff, the club's members, or everyone.
 * [technicalValue] is the value the server and the plan table use; [nameResId] is the name shown.
 */
enum class Privacy(val technicalValue: Int, @StringRes val nameResId: Int) {
    PRIVATE(0, R.string.workout_privacy_private),
    STAFF(1, R.string.workout_privacy_staff),
    CLUB(2, R.string.workout_privacy_club),
    PUBLIC(3, R.string.workout_privacy_public);

    companion object {
        /** The choices a workout's editor offers. */
        val WORKOUT = listOf(PRIVATE, CLUB, PUBLIC)

        fun fromTechnicalValue(technicalValue: Int): Privacy? = values().firstOrNull { it.technicalValue == technicalValue }
    }
}
