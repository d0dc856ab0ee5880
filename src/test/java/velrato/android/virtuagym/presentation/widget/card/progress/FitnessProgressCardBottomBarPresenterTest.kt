/*
 * Checks the progress card's log value action. A weight metric definition is written straight into
 * the database and selected in prefs for user 7. The card is built in an AppCompatActivity, and
 * the main looper is idled until its metric name is filled. pick calls onLogValueClicked, clicks
 * one item of the latest AlertDialog, checks that the dialog closed and returns the class of the
 * started activity. Item 0 leads to the logging screen and item 1 to the overview.
 */
package velrato.android.virtuagym.presentation.widget.card.progress

import android.content.ContentValues
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionTable
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The progress card's "log value" offers logging a value of the card's metric or the progress overview. */
@RunWith(RobolectricTestRunner::class)
class FitnessProgressCardBottomBarPresenterTest {

    @Test
    fun logValueOffersTheMetricsLogAndTheProgressOverview() {
        // AppStart.application() runs first so that databaseHelper exists when the writable
        // database is taken.
        val database = AppStart.application().let { AsyncDatabaseOperation.databaseHelper!!.writableDatabase }
        VelratoAppBase.prefs.setInt(7, "profile.userid")
        // Weight is the only selected metric, matching the definition inserted below.
        VelratoAppBase.prefs.setString("profile.selected_metrics_array", "weight")
        database.insert(BodyMetricDefinitionTable.TABLE_NAME, null, ContentValues().apply {
            put(BodyMetricDefinitionTable.COLUMN_METRIC_TYPE, "weight")
            put(BodyMetricDefinitionTable.COLUMN_NAME, "Weight")
            put(BodyMetricDefinitionTable.COLUMN_UNIT, "kg")
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = ProgressCard(activity)
        card.updateContent()
        val name = card.requireViewById<TextView>(R.id.metric_name)
        val deadline = System.currentTimeMillis() + 5000
        // Waits up to five seconds for the metric name as the sign that the card has loaded; the
        // dialog is opened only after that.
        while (name.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        fun pick(position: Int): String {
            card.presenter.onLogValueClicked()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Clicks the dialog's list at the given position, passing no view and the position as
            // the id.
            dialog.listView.performItemClick(null, position, position.toLong())
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(false, dialog.isShowing)
            // nextStartedActivity consumes the intent, so each pick sees only the activity its own
            // click started.
            return shadowOf(activity).nextStartedActivity.component!!.className
        }

        assertEquals(Navigator.PROGRESS_LOGGING, pick(0))
        assertEquals(Navigator.PROGRESS_OVERVIEW, pick(1))
    }
}
