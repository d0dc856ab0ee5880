/*
 * Puts a weight definition and three weighings on AppStart.server, then logs a new user in so the
 * login sync brings them down. It checks ProgressCard's name, newest value and one-month change,
 * and that a click opens the weight detail screen. The second test switches the club's progress
 * tracker feature off. It checks that shouldDisplay then follows the member's pro status, which a
 * second login sync picks up. updateContent fills the card asynchronously, so the test polls until
 * the value text is set.
 */
package velrato.android.features.progress.presentation.widget.card

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.loginSyncEnd
import velrato.android.virtuagym.start.server.ApiServerStandIn

/** The progress card over the body metrics that the login sync brought in from the server. */
@RunWith(RobolectricTestRunner::class)
class ProgressCardTest {

    @Test
    fun showsTheNewestValueOfThePickedMetricAndItsChangeOverTheLastMonthAndOpensItsProgress() {
        val user = NewUser()
        // The definition supplies the display name "Weight" and the unit "kg" that is appended to
        // the values below.
        AppStart.server.addBodyMetricDefinition(JSONObject().put("metric_type", "weight").put("name", "Weight").put("unit", "kg"))
        // Values are stamped relative to now: 82 is 60 days old, 80 is 20 days old and 78.5 is 1
        // day old, so only the last two fall within the month.
        listOf(82.0 to 60, 80.0 to 20, 78.5 to 1).forEach { (value, daysAgo) ->
            AppStart.server.logBodyMetric(user.email, JSONObject().put("metric_type", "weight").put("value", value)
                .put("timestamp", Timestamp.now().plusDays(-daysAgo).getMillis()))
        }
        // The data must be on the server before logIn, whose login sync work must reach SUCCEEDED
        // for it to be stored.
        assertEquals(WorkInfo.State.SUCCEEDED, user.logIn().state)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = ProgressCard(activity)

        card.updateContent()
        val value = card.requireViewById<TextView>(R.id.value)
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 s until the value view is filled, and does not fail on timeout.
        while (value.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("Weight", card.requireViewById<TextView>(R.id.metric_name).text.toString())
        assertEquals("78.5 kg", value.text.toString())
        // From the month's first value (80) to its last; the value of two months ago is left out.
        assertEquals("-1.5 kg", card.requireViewById<TextView>(R.id.delta_value).text.toString())
        // With a change to show, both the delta icon and the time frame start are expected to be
        // visible.
        assertEquals(View.VISIBLE, card.requireViewById<View>(R.id.delta_icon).visibility)
        assertEquals(View.VISIBLE, card.requireViewById<View>(R.id.time_frame_start).visibility)

        // Robolectric records the started activity instead of launching it, and
        // nextStartedActivity reads that record.
        card.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Navigator.PROGRESS_TRACKER_DETAIL, opened.component!!.className)
        assertEquals("weight", opened.getStringExtra(Navigator.EXTRA_METRIC_TYPE))
    }

    @Test
    fun aClubWithoutTheProgressTrackerHidesTheCardFromMembersWithoutPro() {
        // Map plus replaces the existing enable_progress_tracker entry of the default features
        // with false.
        val user = NewUser(features = ApiServerStandIn.DEFAULT_CLUB_FEATURES + ("enable_progress_tracker" to false))
        assertEquals(WorkInfo.State.SUCCEEDED, user.logIn().state)
        val card = ProgressCard(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())

        // With the feature off and no pro status, the card stays hidden.
        assertEquals(false, card.shouldDisplay())
        // The pro mark is set only on the server; the card changes only after the login sync below
        // has run again and finished.
        AppStart.server.markPro(user.email)
        AppStart.application().syncWorkerManager.startSync(FitnessSyncWorkerType.LOGIN_SYNC.type)
        assertEquals(WorkInfo.State.SUCCEEDED, loginSyncEnd().state)
        assertEquals(true, card.shouldDisplay())
    }
}
