/*
 * Drives TrainingDetailsActivity under Robolectric for a newly signed-up user with one strength
 * activity logged at day and one logged a day earlier. Each test opens the screen through open(),
 * which waits for the adapter to fill and lays the list out so that row views exist for
 * findViewById and clicks. The tests then check the listed rows, the intents started by the footer
 * buttons and by a QR scan result, and the database effects of finishing or deleting the day,
 * which doneFlags() reads back.
 */
package velrato.android.virtuagym.presentation.screen.diary

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.logStrengthActivity

/** The training details screen lists the activities logged on its day and finishes the training. */
@RunWith(RobolectricTestRunner::class)
class TrainingDetailsTest {

    /**
     * Fixed epoch-millisecond value used both to log activities and as the screen's selected date;
     * doneFlags matches timestamps by equality, so every use must share this exact value.
     */
    private val day = 1_760_000_000_000L

    @Before
    fun setUp() {
        val app = AppStart.application()
        // System.nanoTime() makes the address unique on each run of setUp, so each test signs up a
        // new user.
        val email = "trainer${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        // Sets the profile.userid preference to the id of the user that the activities below are
        // logged for.
        VelratoAppBase.prefs.putValue("profile.userid", user.getInt("id"))
        logStrengthActivity(user.getInt("id"), "Goblet squat", day, "10,10,10")
        // Logged 86,400,000 ms (one day) before day, so it must not appear on the screen for day.
        logStrengthActivity(user.getInt("id"), "Rowing", day - 86_400_000L, "10,10,10")
    }

    private fun open(): TrainingDetailsActivity {
        val intent = Intent().putExtra(Navigator.EXTRA_SELECTED_DATE, day)
        val activity = AppStart.launch(TrainingDetailsActivity::class.java.name, intent) as TrainingDetailsActivity
        // The adapter fills asynchronously, and a RecyclerView with no manual measure and layout
        // creates no row views, so the footer buttons could not be found.
        awaitUntil { activity.adapter.itemCount > 0 }
        activity.binding.list.measure(0, 0)
        activity.binding.list.layout(0, 0, 1080, 1920)
        return activity
    }

    /**
     * Returns the done column of each activity row whose timestamp equals day, in cursor order;
     * with one activity on that day, the list has one element.
     */
    private fun doneFlags(): List<Int> = AsyncDatabaseOperation.databaseHelper!!.readableDatabase
        .rawQuery("SELECT ${ActivityTable.doneColumn} FROM ${ActivityTable.tableName} WHERE ${ActivityTable.timestampColumn} = ?", arrayOf(day.toString()))
        .use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }

    @Test
    fun showsTheActivitiesLoggedOnItsDayOnly() {
        val activity = open()

        val texts = AppStart.screenText(activity)
        assertTrue(texts.toString(), texts.contains("Goblet squat"))
        assertTrue(!texts.contains("Rowing"))
        // The day's activity and the footer row.
        assertEquals(2, activity.adapter.itemCount)
    }

    @Test
    fun theFooterAddsActivitiesToTheShownDay() {
        val activity = open()

        activity.binding.list.findViewById<Button>(R.id.add_activity_button)!!.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Navigator.ACTIVITY_BROWSER, next.component?.className)
        val config = next.getSerializableExtra(Navigator.EXTRA_ACTIVITY_FLOW_CONFIG) as ActivityFlowConfig
        assertEquals(day, config.timestamp?.toMillis())
    }

    @Test
    fun aScannedQrCodeOpensItsActivityForTheShownDay() {
        // The flag is set before open() because the test expects the QR button to be visible as
        // soon as the screen is shown.
        VelratoAppBase.prefs.putValue("feature.enable_qrcodes", true)
        val activity = open()
        val qrButton = activity.binding.list.findViewById<Button>(R.id.qr_code_button)!!
        assertEquals(View.VISIBLE, qrButton.visibility)

        qrButton.performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Navigator.QR_CAPTURE, scan.intent.component?.className)
        // Returns the scan as RESULT_OK with a JSON payload whose id, 4242, must then come back as
        // the remote definition id extra on the editor intent.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("extra_qr_content", "{\"id\":4242,\"sts\":[10,8]}"))

        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(Navigator.ACTIVITY_DETAIL, editor.component?.className)
        assertEquals(4242L, editor.getLongExtra(Navigator.EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, 0))
        assertEquals(day, (editor.getSerializableExtra(Navigator.EXTRA_ACTIVITY_FLOW_CONFIG) as ActivityFlowConfig).timestamp?.toMillis())
    }

    @Test
    fun finishingTheTrainingMarksItsActivitiesDoneAndOpensTheSummary() {
        val activity = open()

        activity.binding.finishTrainingButton.performClick()
        // Waits for both the database write and the start of the summary screen, because the two
        // happen asynchronously.
        awaitUntil { doneFlags() == listOf(1) && shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(listOf(1), doneFlags())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Navigator.TRAINING_SUMMARY, next.component?.className)
        assertEquals(day, next.getLongExtra(Navigator.EXTRA_SELECTED_DATE, 0))
    }

    @Test
    fun confirmingTheDeleteOfADayOfNoPlanRemovesItsActivities() {
        val activity = open()

        // Opens the dialog directly and confirms it with its positive button.
        activity.showDeleteConfirmationDialog(R.string.confirm_delete_this_and_future_days)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil { activity.adapter.itemCount == 1 }

        // Only the footer row is left.
        assertEquals(1, activity.adapter.itemCount)
    }
}
