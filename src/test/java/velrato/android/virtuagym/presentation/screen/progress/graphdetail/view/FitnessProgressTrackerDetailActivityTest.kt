/*
 * Drives the progress logging and metric detail screens end to end under Robolectric. In two tests
 * BodyMetricLog writes definitions and dated values straight into the database for a signed-up
 * user; in the third a definition is added on the server and a login sync brings it in. The
 * screens are then launched by Navigator key with a metric type extra. They fill in after launch
 * rather than at once, so each step polls with idleUntil before asserting. The tests cover listing
 * values newest first, editing an older value through the presenter, the delete dialog, and the
 * pro upsell shown to a free user.
 */
package velrato.android.virtuagym.presentation.screen.progress.graphdetail.view

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.view.View
import androidx.work.WorkInfo
import org.json.JSONObject
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.domain.sync.worker.SyncWorkerRun
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.progress.BodyMetricLog
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class FitnessProgressTrackerDetailActivityTest {

    /**
     * Runs the main looper's queued work and sleeps 10 ms in a loop until done returns true or
     * five seconds pass. It returns quietly on timeout, so the assertion that follows is what
     * fails. done is checked only after at least one idle pass.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun aValueLoggedShowsOnTheMetricsDetailNewestFirst() {
        BodyMetricLog.signUpWithBodyComposition("progress.detail@example.com")
        val logging = AppStart.launch(Navigator.PROGRESS_LOGGING, Intent().putExtra(Navigator.EXTRA_METRIC_TYPE, "weight"))
        val input = logging.requireViewById<EditText>(R.id.input)
        // Waits until the screen has put a value in the input before the new value is typed over
        // it.
        idleUntil { input.text.isNotEmpty() }
        input.setText("79.2")
        logging.requireViewById<TextView>(R.id.action_button).performClick()
        // Saving finishes the logging activity; the detail screen is launched only after that.
        idleUntil { logging.isFinishing }

        val detail = AppStart.launch(Navigator.PROGRESS_TRACKER_DETAIL, Intent().putExtra(Navigator.EXTRA_METRIC_TYPE, "weight"))
        idleUntil { AppStart.screenText(detail).contains("79.2 kg") }

        assertEquals("Weight", detail.requireViewById<Toolbar>(R.id.toolbar).title.toString())
        val values = AppStart.screenText(detail).filter { it.endsWith(" kg") }
        // Only lines ending in " kg" are kept: the newly logged 79.2 comes before the 80.5 weight
        // that BodyMetricLog dated nine days back (index 1, so 1 - 10 days), which means newest
        // first.
        assertEquals(listOf("79.2 kg", "80.5 kg"), values)
        assertTrue(detail is FitnessProgressTrackerDetailActivity)
    }

    @Test
    fun editingAPickedValueChangesItAndDeletingAsksWithADeleteButton() {
        BodyMetricLog.signUpWithBodyComposition("progress.edit@example.com")
        val detail = AppStart.launch(Navigator.PROGRESS_TRACKER_DETAIL, Intent().putExtra(Navigator.EXTRA_METRIC_TYPE, "fat"))
            as ProgressTrackerDetailActivity
        // BodyMetricLog logs fat twice, 24 then 20, so two percent lines mean both values are
        // shown.
        idleUntil { AppStart.screenText(detail).count { it.endsWith(" %") } == 2 }
        val repository = BodyMetricRepository().apply { userDetails = UserDetails() }
        // findBetween from the epoch to now lists oldest first here, as the [23, 20] assertion
        // below shows, so first() is the 24 logged ten days back.
        val older = repository.findBetween("fat", Timestamp.fromMillis(0), Timestamp.now()).first()

        // The presenter starts the logging activity. Robolectric only records that intent, so it
        // is relaunched below by its component class name.
        detail.presenter.editBodyMetric(older)
        val intent = shadowOf(detail).nextStartedActivity
        val logging = AppStart.launch(intent.component!!.className, intent)
        val input = logging.requireViewById<EditText>(R.id.input)
        idleUntil { input.text.isNotEmpty() }
        // The stored float 24f appears in the input as 24.0.
        assertEquals("24.0", input.text.toString())
        input.setText("23")
        logging.requireViewById<TextView>(R.id.action_button).performClick()
        idleUntil { logging.isFinishing }
        // The edited value takes the place of 24 rather than adding a third value for fat.
        assertEquals(listOf(23f, 20f), repository.findBetween("fat", Timestamp.fromMillis(0), Timestamp.now()).map { it.value })

        // The delete dialog is opened directly with the older value; only its title and confirm
        // button texts are checked.
        detail.showDeleteBodyMetricsDialog(arrayListOf(older))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(detail.getString(R.string.delete), dialog.requireViewById<TextView>(R.id.dialog_title).text.toString())
        assertEquals(detail.getString(R.string.ok), dialog.requireViewById<TextView>(R.id.dialog_ok).text.toString())
    }

    @Test
    fun aMetricTheServerMarksProShowsTheUpsellToAFreeUser() {
        // The nanoTime suffix keeps this address distinct from other sign-ups.
        val email = "progress.pro${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        VelratoAppBase.prefs.putInt(0, "profile.userid")
        // The definition is marked pro, and the login sync below must succeed for it to reach the
        // app.
        AppStart.server.addBodyMetricDefinition(JSONObject().put("metric_type", "vo2max").put("name", "VO2 max").put("unit", "ml").put("pro", true))
        assertEquals(WorkInfo.State.SUCCEEDED, SyncWorkerRun.run(FitnessSyncWorkerType.LOGIN_SYNC.type).state)

        val detail = AppStart.launch(Navigator.PROGRESS_TRACKER_DETAIL, Intent().putExtra(Navigator.EXTRA_METRIC_TYPE, "vo2max"))
        // The toolbar title comes from the synced definition's name, so matching it shows the
        // definition has loaded.
        idleUntil { detail.requireViewById<Toolbar>(R.id.toolbar).title == "VO2 max" }
        detail.requireViewById<View>(R.id.fab_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(detail.getString(R.string.become_pro_become_pro), dialog.requireViewById<TextView>(R.id.dialog_ok).text.toString())
        // Tapping add as a free user opens a dialog whose confirm button offers pro, and no
        // logging activity is started.
        assertEquals(null, shadowOf(detail).nextStartedActivity)
    }
}
