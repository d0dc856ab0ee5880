/*
 * Enumerates training deletion choices, each pairing a string resource for its label with one for
 * its confirmation prompt.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model

import velrato.android.virtuagym.pro.gymnasium.R

enum class DeleteTrainingOption(val nameResId: Int, val confirmationResId: Int) {
    DELETE_THIS_DAY(R.string.delete_this_day, R.string.confirm_delete_this_day),
    /**
     * Shares its confirmation text with DELETE_THIS_DAY_AND_FUTURE_DAYS; only the label differs.
     */
    DELETE_TODAY_AND_FUTURE_DAYS(R.string.delete_today_and_future_days, R.string.confirm_delete_this_and_future_days),
    DELETE_THIS_DAY_AND_FUTURE_DAYS(R.string.delete_this_and_future_days, R.string.confirm_delete_this_and_future_days),
    DELETE_ALL_DAYS(R.string.delete_all_days, R.string.confirm_delete_all_days)
}
