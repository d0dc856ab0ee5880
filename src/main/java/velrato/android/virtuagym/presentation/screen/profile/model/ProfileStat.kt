/*
 * Wraps one of three totals (duration, calories, distance) as a stat that reports its key name,
 * raw value, title string and rank. Each subclass finds its rank in the matching ProfileStatRank
 * range, and badgeImageUrl joins the key name with the lowercased rank name into an image path
 * under the loader's base URL.
 */
package velrato.android.virtuagym.presentation.screen.profile.model

import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.pro.gymnasium.R

sealed class ProfileStat {
    abstract fun getName(): String
    abstract fun getValue(): Long
    abstract fun getTitleResId(): Int
    abstract fun getRank(): ProfileStatRank
    /**
     * Example: Calories(3500) ranks STONE, giving
     * <baseUrl>/images/achievements/badge_calories_stone.png; renaming a key or rank entry changes
     * the file requested.
     */
    fun badgeImageUrl(imageLoader: ImageLoader): String =
        "${imageLoader.urlProvider().baseUrl()}/images/achievements/badge_${getName()}_${getRank().name.lowercase()}.png"

    data class Duration(private val value: Long) : ProfileStat() {
        private val name = "duration"
        override fun getName() = name

        override fun getValue() = value

        private val titleResId: Int = R.string.stats_profile_minutes_exercised_new
        override fun getTitleResId(): Int = titleResId

        /**
         * Takes the first rank whose range holds the value; for example, 250 gives WOOD. A
         * negative value or one above Int.MAX_VALUE matches no range, so first() throws
         * NoSuchElementException.
         */
        override fun getRank(): ProfileStatRank =
            ProfileStatRank.values().first { it.minutesExercisedRange.contains(value) }
    }

    data class Calories(private val value: Long) : ProfileStat() {
        private val name = "calories"
        override fun getName() = name

        override fun getValue() = value

        private val titleResId: Int = R.string.stats_profile_calories_burned_new
        override fun getTitleResId(): Int = titleResId

        override fun getRank(): ProfileStatRank =
            ProfileStatRank.values().first { it.burntCaloriesRange.contains(value) }
    }

    data class Distance(private val value: Long) : ProfileStat() {
        private val name = "distance"
        override fun getName() = name

        override fun getValue() = value

        private val titleResId: Int = R.string.stats_profile_distance_new
        override fun getTitleResId(): Int = titleResId

        override fun getRank(): ProfileStatRank =
            ProfileStatRank.values().first { it.kmTravelledRange.contains(value) }
    }
}
