package velrato.android.common.domain.model.difficulty

import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Training level of an activity or plan, in increasing order.
 */
enum class Difficulty(@StringRes val titleResId: Int, @StringRes val descriptionResId: Int) {
    BEGINNER(R.string.level_beginner, R.string.level_beginner_description),
    INTERMEDIATE(R.string.level_intermediate, R.string.level_intermediate_description),
    ADVANCED(R.string.level_advanced, R.string.level_advanced_description);

    /** The level's position in that order, from 0. */
    val id: Int
        get() = ordinal
}
