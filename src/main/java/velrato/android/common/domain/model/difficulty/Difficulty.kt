package velrato.android.common.domain.model.difficulty

import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Training level of an activity or plan, in increasing order.
 */
enum class Difficulty(@StringRes val titleResId: Int) {
    BEGINNER(R.string.level_beginner),
    INTERMEDIATE(R.string.level_intermediate),
    ADVANCED(R.string.level_advanced)
}
