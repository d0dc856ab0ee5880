/*
 * Lists how far before a booked class a reminder can fire, each choice with its offset in seconds
 * and a format string. toDisplayableString turns the seconds back into the unit that string
 * expects. The map lets a stored seconds value be looked up to its constant.
 */
package velrato.android.virtuagym.presentation.screen.settings.notification.model

import android.content.Context
import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

enum class ReminderInAdvance(val timeInSeconds: Long, @StringRes val nameResId: Int) {
    FIVE_MINUTES(5 * 60L, R.string.x_minutes_before_class),
    FIFTEEN_MINUTES(15 * 60L, R.string.x_minutes_before_class),
    THIRTY_MINUTES(30 * 60L, R.string.x_minutes_before_class),
    ONE_HOUR(60 * 60L, R.string.x_hour_before_class),
    ONE_DAY(60 * 60 * 24L, R.string.x_day_before_class);

    fun toDisplayableString(context: Context): String {
        return when (this) {
            FIVE_MINUTES,
            FIFTEEN_MINUTES,
            THIRTY_MINUTES -> {
                // Minutes cases: FIFTEEN_MINUTES gives 900 / 60 = 15 as the format argument.
                context.getString(nameResId, timeInSeconds / 60)
            }
            ONE_HOUR -> {
                context.getString(nameResId, timeInSeconds / 60 / 60)
            }
            ONE_DAY -> {
                // ONE_DAY gives 86400 / 60 / 60 / 24 = 1.
                context.getString(nameResId, timeInSeconds / 60 / 60 / 24)
            }
        }
    }

    companion object {
        /**
         * Keyed by timeInSeconds, which is distinct for every constant. A seconds value matching
         * no constant, such as 600, gives null from get.
         */
        @JvmField
        val map = values().associateBy { it.timeInSeconds }
    }
}
