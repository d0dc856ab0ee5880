/*
 * Lists the privacy settings, each pairing a title string resource with an explanation string
 * resource, plus an optional non-fitness explanation. nameResId is public, while both explanation
 * ids are private and reached only through getExplanationResId, which picks one by the flag.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.model

import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

enum class UserPrivacySettingsOption(
        @StringRes val nameResId: Int,
        @StringRes private val explanationResId: Int,
        @StringRes private val explanationNonFitnessResId: Int?,
) {
    /**
     * Both explanation ids are the same here, so the non-fitness flag does not change the text;
     * FIT_PROFILE is the only entry with a distinct non-fitness explanation.
     */
    VISIBLE_NAME(
            R.string.privacy_visible_name_title,
            R.string.privacy_visible_name_explanation,
            R.string.privacy_visible_name_explanation
    ),
    FIT_PROFILE(
            R.string.privacy_fit_profile_title,
            R.string.privacy_fit_profile_explanation,
            R.string.privacy_fit_profile_explanation_non_fitness
    ),
    PROFILE_POST_AND_FOLLOW(
            R.string.privacy_profile_post_and_follow_title,
            R.string.privacy_profile_post_and_follow_explanation,
            R.string.privacy_profile_post_and_follow_explanation
    ),
    /**
     * A null non-fitness id means getExplanationResId(true) throws for this entry.
     */
    PROGRESS_PICTURES(
            R.string.privacy_progress_pictures_title,
            R.string.privacy_progress_pictures_explanation,
            null
    ),
    NUTRITION_UPDATES_AWARDS(
            R.string.privacy_nutrition_updates_title,
            R.string.privacy_nutrition_updates_explanation,
            null
    ),
    PROGRESS_CHALLENGES(
            R.string.privacy_progress_and_challenges_title,
            R.string.privacy_progress_and_challenges_explanation,
            null
    ),
    FOLLOWERS_AND_FOLLOWING(
            R.string.privacy_followers_title,
            R.string.privacy_followers_explanation,
            R.string.privacy_followers_explanation
    ),
    ACTIVITY_UPDATES(
            R.string.privacy_activity_updates_title,
            R.string.privacy_activity_updates_explanation,
            null
    ),
    LEADERBOARD(
            R.string.privacy_leaderboard_title,
            R.string.privacy_leaderboard_explanation,
            null
    );

    @StringRes
    fun getExplanationResId(isNonFitness: Boolean): Int = if (isNonFitness) {
        // The !! throws NullPointerException when the id is null, as for PROGRESS_PICTURES or
        // LEADERBOARD, so pass true only for entries that define one.
        this.explanationNonFitnessResId!!
    } else {
        this.explanationResId
    }
}
