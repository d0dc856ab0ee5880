package velrato.android.virtuagym.presentation.screen.workout.browser

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientDetailPresenter
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity
import velrato.android.virtuagym.start.AppStart

/** The workout overview opens on the day it is given and hands a workout started from its detail on. */
@RunWith(RobolectricTestRunner::class)
class WorkoutOverviewActivityTest {

    private fun open(intent: Intent): WorkoutOverviewActivity {
        val email = "overview${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val activity = AppStart.launch(WorkoutOverviewActivity::class.java.name, intent) as WorkoutOverviewActivity
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theCoachsWorkoutsItemOpensTheOverviewOnTheClientsDay() {
        val clientDetail = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val day = Timestamp.fromMillis(1_700_000_000_000)
        CoachClientDetailPresenter().apply {
            activity = clientDetail
            navigator = Navigator().apply { activity = clientDetail }
        }.openWorkouts(day)

        val overview = open(shadowOf(clientDetail).nextStartedActivity)

        assertEquals(day.toMillis(), overview.config.timestamp.toMillis())
    }

    @Test
    fun aWorkoutStartedFromItsDetailClosesTheOverviewWithTheResult() {
        val overview = open(Intent().putExtra("extra_flow_data", WorkoutOverviewActivity.Config(Timestamp.now(), null, null)))

        overview.presenter.navigator.openWorkoutDetails(1L, Timestamp.now(), null)
        val detail = shadowOf(overview).nextStartedActivityForResult
        assertEquals(Navigator.WORKOUT_DETAIL, detail.intent.component?.className)
        shadowOf(overview).receiveResult(detail.intent, Activity.RESULT_OK, Intent().putExtra(Navigator.EXTRA_SELECTED_DATE, 5L))

        assertTrue(overview.isFinishing)
        assertEquals(5L, shadowOf(overview).resultIntent.getLongExtra(Navigator.EXTRA_SELECTED_DATE, 0))
    }
}
