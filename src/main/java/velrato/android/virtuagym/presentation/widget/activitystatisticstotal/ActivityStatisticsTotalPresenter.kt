/*
 * Turns a totals item into display text. The three counts go through the locale's integer format.
 * The distance is converted to miles when the user's unit is miles, then formatted with at most
 * one decimal and paired with a matching label. [view] must be set before [setData] runs.
 */
package velrato.android.virtuagym.presentation.widget.activitystatisticstotal

import androidx.annotation.StringRes
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.virtuagym.pro.gymnasium.R
import java.text.NumberFormat
import javax.inject.Inject

/** Formats the totals for the view; the distance is shown in the user's distance unit. */
class ActivityStatisticsTotalPresenter @Inject constructor() {

    interface View {
        fun setCaloriesBurned(valueText: String)
        fun setFitnessPoints(valueText: String)
        fun setMinutesOfExercise(valueText: String)
        fun setTotalTraveled(valueText: String)
        fun setTotalTraveledLabelText(@StringRes stringResId: Int)
    }

    @Inject
    lateinit var userDetails: UserDetails

    lateinit var view: View

    fun setData(item: ActivityStatisticsTotalItem) {
        // The integer instance adds the default locale's grouping, so 12345 shows as "12,345" in
        // an English locale.
        val numbers = NumberFormat.getIntegerInstance()
        view.setCaloriesBurned(numbers.format(item.caloriesBurned))
        view.setFitnessPoints(numbers.format(item.fitnessPoints))
        view.setMinutesOfExercise(numbers.format(item.minutesOfExercise))
        // The item always holds kilometers; only the MILES unit converts, and any other unit shows
        // kilometers.
        val inMiles = userDetails.getDistanceUnit() == DistanceUnit.MILES
        val distance = if (inMiles) DistanceConverter.kilometersToMiles(item.kilometersTraveled) else item.kilometersTraveled
        // Keeps at most one fraction digit using NumberFormat's default half-even rounding, so
        // 12.36 becomes "12.4" in an English locale.
        view.setTotalTraveled(NumberFormat.getNumberInstance().apply { maximumFractionDigits = 1 }.format(distance))
        // The label follows the same inMiles check as the value, so number and unit always agree.
        view.setTotalTraveledLabelText(if (inMiles) R.string.total_miles_traveled else R.string.total_km_traveled)
    }
}
