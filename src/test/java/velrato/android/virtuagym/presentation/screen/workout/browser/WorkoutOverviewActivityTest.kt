package velrato.android.virtuagym.presentation.screen.workout.browser

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.content.ContentValues
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.presentation.screen.home.explore.view.HomeExploreFragment
import velrato.android.virtuagym.presentation.widget.card.explore.workout.view.WorkoutsExploreCard
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientDetailPresenter
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.settle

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

    @Test
    fun showAllOnTheExploreWorkoutsCardListsTheStoredWorkouts() {
        val email = "overview${System.nanoTime()}@example.com"
        VelratoAppBase.prefs.putValue("profile.userid", AppStart.signUp(email).getInt("id"))
        AppStart.logIn(email)
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        listOf("Leg day" to 0, "Arm day" to 1).forEach { (name, mine) ->
            db.insert(PlanDefinitionTable.tableName, null, ContentValues().apply {
                put(PlanDefinitionTable.nameColumn, name)
                put(PlanDefinitionTable.isMineColumn, mine)
            })
        }
        val home = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val explore = HomeExploreFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, explore).commitNow()

        explore.requireView().findViewById<WorkoutsExploreCard>(R.id.workouts)!!.findViewById<android.view.View>(R.id.top_button)!!.performClick()
        val overview = AppStart.launch(WorkoutOverviewActivity::class.java.name, shadowOf(home).nextStartedActivity) as WorkoutOverviewActivity
        settle { (overview.binding.filteredList.adapter?.itemCount ?: 0) == 2 }

        assertEquals(2, overview.binding.filteredList.adapter!!.itemCount)
        assertTrue(AppStart.screenText(overview).containsAll(listOf("Leg day", "Arm day")))
    }
}
