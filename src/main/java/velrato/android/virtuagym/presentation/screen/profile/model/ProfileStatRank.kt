/*
 * Defines the tiers for profile stats, each with a label string and inclusive ranges of calories,
 * kilometres and minutes that qualify for it.
 */
package velrato.android.virtuagym.presentation.screen.profile.model

import velrato.android.virtuagym.pro.gymnasium.R
import kotlin.ranges.IntRange

enum class ProfileStatRank(
    val rankResId: Int, val burntCaloriesRange: IntRange,
    val kmTravelledRange: IntRange, val minutesExercisedRange: IntRange
) {
    /**
     * For each measure the ranges start at 0 and each one begins one above the previous end, so
     * exactly one tier fits any value from 0 to Int.MAX_VALUE. Lookups take the first match, so
     * keep entries ascending.
     */
    NO_RANKING(
        R.string.profile_stat_rank_no_rank, 0..1999, 0..4,
        0..249
    ),
    WOOD(
        R.string.profile_stat_rank_wood, 2000..2999, 5..14,
        250..349
    ),
    STONE(
        R.string.profile_stat_rank_stone, 3000..4999,
        15..24, 350..449
    ),
    IRON(R.string.profile_stat_rank_iron, 5000..24999, 25..49, 450..1499),
    BRONZE(
        R.string.profile_stat_rank_bronze, 25000..49999, 50..149,
        1500..4999
    ),
    SILVER(
        R.string.profile_stat_rank_silver, 50000..74999,
        150..274, 5000..7499
    ),
    GOLD(R.string.profile_stat_rank_gold, 75000..99999, 275..499, 7500..9999),
    DIAMOND(
        R.string.profile_stat_rank_diamond, 100000..149999,
        500..999, 10000..19999
    ),
    RUBY(R.string.profile_stat_rank_ruby, 150000..Int.MAX_VALUE, 1000..Int.MAX_VALUE, 20000..Int.MAX_VALUE)
}
