/*
 * Checks ActivityCalorieCalculator under Robolectric: MET calories from reps and rests, the
 * wheelchair factor and the 9999 cap, and the heart-rate estimate by gender. Each test writes the
 * profile values it needs into VelratoAppBase.prefs before calling the calculator, whose results
 * depend on them.
 */
package velrato.android.activity_core.domain.model.activityinfo

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.heartrate.domain.model.HeartRate
import velrato.android.virtuagym.start.AppStart
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ActivityCalorieCalculatorTest {
    private lateinit var calculator: ActivityCalorieCalculator

    @Before
    fun setUp() {
        // Starts the application first, so the prefs that the tests write and the calculator reads
        // exist.
        AppStart.application()
        calculator = ActivityCalorieCalculator()
        calculator.userDetails = UserDetails()
        calculator.durationCalculator = ActivityDurationCalculator()
    }

    @Test
    fun aStrengthActivityBurnsItsMetsOverRepsAndRestsAtTheUsersWeightInKg() {
        VelratoAppBase.prefs.putString("usersettings.weight_unit", "lbs")
        VelratoAppBase.prefs.putString("profile.weight", "176.4")
        val activity = Activity(localId = 1, reps = listOf(10, 10, 10), restsAfterSets = listOf(60, 60))

        // 30 reps at 3 s plus 120 s rest = 210 s; 176.4 lbs = 80 kg; 210 / 3600 * 80 * 5 = 23.3
        assertEquals(23, calculator.calculateCalories(ActivityInfo(activity, ActivityDefinition(Type.STRENGTH, 5f, true))))
    }

    @Test
    fun theEstimateIsScaledForWheelchairUsersAndCappedAt9999() {
        VelratoAppBase.prefs.putString("profile.physical_condition", "wheelchair")
        // 0.5 h * 80 kg * 8 METs = 320, times 2.7 / 3.5
        assertEquals(246, calculator.estimateCalories(80f, 8f, 1800))
        // A whole day at 20 METs gives 24 * 80 * 20 = 38400, about 29623 after the wheelchair
        // factor, so the cap applies; 246 above, from 246.86, shows the fraction is dropped.
        assertEquals(9999, calculator.estimateCalories(80f, 20f, 86400))
    }

    @Test
    fun heartRateCaloriesUseTheGenderFormulaAndNeverGoBelowZero() {
        val birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -30) }
        // The birthdate is written as dd-MM-yyyy exactly 30 years back, so the age is 30;
        // Locale.ENGLISH keeps the date text independent of the device locale.
        VelratoAppBase.prefs.putString("profile.birthdate", SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(birthday.time))
        val session = listOf(HeartRate(140, Timestamp.now()), HeartRate(160, Timestamp.now()))

        // Samples at 140 and 160 bpm, 80 kg and 1800 s give 441 with no gender set, and 278 once
        // the gender is "f".
        assertEquals(441, calculator.calculateCaloriesFromHeartRate(80f, 1800, session))
        VelratoAppBase.prefs.putString("profile.gender", "f")
        assertEquals(278, calculator.calculateCaloriesFromHeartRate(80f, 1800, session))
        // With no samples the estimate is held at 0 instead of going negative.
        assertEquals(0, calculator.calculateCaloriesFromHeartRate(80f, 1800, emptyList()))
    }
}
