/*
 * Tests that StatisticsCard shows the user's stored totals from preferences, formatted as numbers,
 * with the distance and its label following the distance unit setting. The preferences are written
 * first, and then the card is built and updated through a shared helper.
 */
package velrato.android.virtuagym.presentation.widget.card

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.virtuagym.presentation.widget.card.statistics.view.StatisticsCard
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class StatisticsCardTest {
    /** The card as the app shows it, in the distance unit of the user's settings. */
    private fun card(unit: DistanceUnit): StatisticsCard {
        val app = AppStart.application()
        // The unit preference is written before the card is built and updated, so the card sees
        // the chosen unit.
        VelratoAppBase.prefs.putString("usersettings.distance_unit", if (unit == DistanceUnit.MILES) "miles" else "km")
        return StatisticsCard(app, Robolectric.buildAttributeSet().build()).apply { updateVisibility() }
    }

    /**
     * Reads a child TextView's current text as a plain string.
     */
    private fun StatisticsCard.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun showsTheStoredTotalsOfTheUser() {
        // Both tests mark the user as pro before building the card.
        VelratoAppBase.prefs.putBoolean("profile.prouser", true)
        // This putLong takes the value first and the key second.
        VelratoAppBase.prefs.putLong(1200L, "profile.total_kcal")
        VelratoAppBase.prefs.putLong(95L, "profile.total_min")
        VelratoAppBase.prefs.putLong(42L, "profile.total_km")
        VelratoAppBase.prefs.putLong(310L, "profile.fitnesspoints")

        val card = card(DistanceUnit.KM)

        // 1200 is expected with a grouping separator, as "1,200", under the test's default locale.
        assertEquals("1,200", card.text(R.id.calories))
        assertEquals("95", card.text(R.id.minutes_of_exercise))
        assertEquals("42", card.text(R.id.total_traveled))
        assertEquals("310", card.text(R.id.fitness_points))
        assertEquals(AppStart.application().getString(R.string.stats_profile_distance_new), card.text(R.id.total_traveled_label))
    }

    @Test
    fun milesAreRoundedUpSoAShortDistanceNeverShowsAsZero() {
        VelratoAppBase.prefs.putBoolean("profile.prouser", true)
        // 1 km is about 0.62 miles; the card must show "1", so the converted value is rounded up
        // instead of down to 0.
        VelratoAppBase.prefs.putLong(1L, "profile.total_km")

        val card = card(DistanceUnit.MILES)

        assertEquals("1", card.text(R.id.total_traveled))
        assertEquals(AppStart.application().getString(R.string.stats_profile_distance_new_imp), card.text(R.id.total_traveled_label))
    }
}
