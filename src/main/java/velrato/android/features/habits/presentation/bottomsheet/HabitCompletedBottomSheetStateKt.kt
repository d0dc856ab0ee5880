@file:JvmName("HabitCompletedBottomSheetStateKt")

package velrato.android.features.habits.presentation.bottomsheet

import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Returns randomly selected resource identifier of description text.
 */
fun randomDescriptionTextResId(): Int {
    // Each of the four descriptions is equally likely; repeated calls may return the same one.
    val resources = listOf(
        R.string.habit_completed_description_text_1,
        R.string.habit_completed_description_text_2,
        R.string.habit_completed_description_text_3,
        R.string.habit_completed_description_text_4
    )
    return resources.random()
}

/**
 * Returns randomly selected resource identifier of title text.
 */
@StringRes
fun randomTitleResId(): Int {
    // Each of the three titles is equally likely.
    val resources = listOf(
        R.string.great_job,
        R.string.awesome,
        R.string.well_done
    )
    return resources.random()
}
