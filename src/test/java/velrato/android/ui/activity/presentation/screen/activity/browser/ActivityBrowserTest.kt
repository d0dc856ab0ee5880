/*
 * Opens the activity browser over two stored exercise definitions, as the workout editor and a
 * coach session open it. It narrows the list with the muscle group filter sheet, taps a row and
 * reads the browser's serialized result from the returned intent.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupBottomSheetFragment
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.virtuagym.presentation.screen.ant.view.CoachAntSessionActivity
import velrato.android.virtuagym.presentation.screen.ant.view.InitActivityCardListener
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The activity browser lists the stored exercises, filters them by muscle group and hands the picked one back. */
@RunWith(RobolectricTestRunner::class)
class ActivityBrowserTest {

    /**
     * Each test starts the app with a newly signed-up and logged-in user and adds two definitions
     * to the app database: id 8101 with muscle group 1, and id 8102 with groups 5 and 8.
     */
    @Before
    fun setUp() {
        AppStart.application()
        val email = "browser${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val database = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        listOf(
            ActivityDefinition(Type.STRENGTH, 5f, true).apply { id = 8_101; name = "Bench press"; muscleGroupIds = listOf(1) },
            ActivityDefinition(Type.STRENGTH, 5f, true).apply { id = 8_102; name = "Goblet squat"; muscleGroupIds = listOf(5, 8) },
        ).forEach { database.insert(ActivityDefinitionTable.tableName, null, ActivityDefinitionMapper().toContentValues(it)) }
    }

    /**
     * Five rounds of idling the main looper, with short sleeps between them, give background
     * loading time to post its results. The list is then measured and laid out, so rows exist for
     * lookups by position.
     */
    private fun idle(activity: Activity) {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        activity.findViewById<RecyclerView>(R.id.list)!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
    }

    @Test
    fun listsFiltersByMuscleGroupAndReturnsThePickedExercise() {
        // As the workout editor opens it: multi-select, filters shown.
        val intent = Intent()
            .putExtra("extra_enable_multi_select", true)
            .putExtra("extra_enable_filters", true)
            .putExtra("extra_activity_flow_config", ActivityFlowConfig.Builder().apply { selectionEnabled = true }.build())
        // The screen is launched with the extras set just above.
        val activity = AppStart.launch(ActivityBrowserActivity::class.java.name, intent) as ActivityBrowserActivity
        idle(activity)
        assertTrue(AppStart.screenText(activity).containsAll(listOf("Bench press", "Goblet squat")))

        // The muscle filter's sheet: picking chest leaves only the chest exercise.
        activity.findViewById<android.view.View>(R.id.muscle_filter_button)!!.performClick()
        // The filter button opens the muscle group sheet on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<FilterMuscleGroupBottomSheetFragment>().single()
        (sheet.view as ListView).apply { performItemClick(getChildAt(1) ?: this, 1, 1) }
        idle(activity)
        val texts = AppStart.screenText(activity)
        assertTrue(texts.contains("Bench press"))
        assertFalse(texts.contains("Goblet squat"))

        // A tap on the row hands it back as the selection.
        activity.findViewById<RecyclerView>(R.id.list)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A tap on a row in this setup finishes the browser straight away, with no separate
        // confirm step.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getSerializableExtra("extra_activity_browser_result") as ActivityBrowserResult
        // The multi-select extra makes the result a multi-select result.
        assertEquals(ActivityBrowserResult.Type.MULTI_SELECT, result.getType())
        // Only the bench press id is selected, as it was the only row left after filtering.
        assertEquals(listOf(8_101L), result.selection!!.selectedActivityIds)
    }

    @Test
    fun theAntSessionsExerciseCardGetsThePickedExerciseBack() {
        // The session activity is only created, not started, which is enough for it to start
        // another activity for a result.
        val session = Robolectric.buildActivity(CoachAntSessionActivity::class.java).get()
        // The card listener is invoked with a throwaway view and starts the browser for a result.
        InitActivityCardListener(session).invoke(android.view.View(session))
        val opened = shadowOf(session).nextStartedActivityForResult
        // The browser is opened with request code 31.
        assertEquals(31, opened.requestCode)

        // The browser gets exactly the intent that the session sent.
        val activity = AppStart.launch(ActivityBrowserActivity::class.java.name, opened.intent) as ActivityBrowserActivity
        idle(activity)
        activity.findViewById<RecyclerView>(R.id.list)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getSerializableExtra("extra_activity_browser_result") as ActivityBrowserResult
        // The session's browser returns a single picked exercise.
        assertEquals(1, result.selection!!.selectedActivityIds.size)
    }
}
