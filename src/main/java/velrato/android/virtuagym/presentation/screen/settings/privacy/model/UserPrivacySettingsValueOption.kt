/*
 * Defines the values a privacy setting can take, each pairing a technical string with a display
 * string resource. fromTechnicalValue turns a technical string back into an option and folds
 * EVERYBODY into EVERYONE_OF_MY_CLUB.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.model

import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

enum class UserPrivacySettingsValueOption(val technicalValue: String, @StringRes val nameResId: Int) {
    DISPLAY_NAME_ONLY(technicalValue = "display_name_only", nameResId = R.string.display_name),
    FIRST_NAME_ONLY(technicalValue = "first_name_only", nameResId = R.string.first_name_only),
    FULL_NAME(technicalValue = "full_name", nameResId = R.string.full_name),
    NOBODY(technicalValue = "nobody", nameResId = R.string.nobody),
    PEOPLE_I_FOLLOW(technicalValue = "people_i_follow", nameResId = R.string.people_i_follow),
    FOLLOWERS_OF_FOLLOWERS(technicalValue = "followers_of_followers", nameResId = R.string.followers_of_followers),
    EMPLOYEES_OF_MY_CLUB(technicalValue = "employees_of_my_club", nameResId = R.string.employees_of_my_club),
    EVERYONE_OF_MY_CLUB(technicalValue = "everyone_of_my_club", nameResId = R.string.everyone_of_my_club),
    EVERYBODY(technicalValue = "everybody", nameResId = R.string.everybody),

    VISIBLE(technicalValue = "visible", nameResId = R.string.visible_for_everyone),
    VISIBLE_FOR_CLUB(technicalValue = "visible_for_club", nameResId = R.string.visible_for_club),
    NOT_VISIBLE(technicalValue = "not_visible", nameResId = R.string.not_visible);

    companion object {

        fun fromTechnicalValue(technicalValue: String): UserPrivacySettingsValueOption? {
            // This is a linear, exact, case-sensitive match on technicalValue, and an unknown
            // string yields null.
            val optionFromApi =  values().find { it.technicalValue == technicalValue }
            // 'everybody' is mapped to EVERYONE_OF_MY_CLUB
            return if (optionFromApi == EVERYBODY) {
                // For example, "everybody" finds EVERYBODY and returns EVERYONE_OF_MY_CLUB, so
                // this never returns EVERYBODY. The result's technicalValue is then
                // "everyone_of_my_club", not the input.
                EVERYONE_OF_MY_CLUB
            } else {
                optionFromApi
            }
        }
    }
}
