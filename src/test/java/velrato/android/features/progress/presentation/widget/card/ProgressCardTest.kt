package velrato.android.features.progress.presentation.widget.card

import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionTable
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class ProgressCardTest {

    private val database = AppStart.application().let { AsyncDatabaseOperation.databaseHelper!!.writableDatabase }

    private fun logValue(value: Float, daysAgo: Int) {
        val at = Timestamp.now().plusDays(-daysAgo).getMillis()
        database.insert(BodyMetricTable.tableName, null, ContentValues().apply {
            put(BodyMetricTable.userIdColumn, USER_ID)
            put(BodyMetricTable.metricTypeColumn, "weight")
            put(BodyMetricTable.valueColumn, value)
            put(BodyMetricTable.timestampColumn, at)
            put(BodyMetricTable.modifiedColumn, at)
        })
    }

    @Test
    fun showsTheNewestValueOfThePickedMetricAndItsChangeOverTheLastMonthAndOpensItsProgress() {
        VelratoAppBase.prefs.setInt(USER_ID, "profile.userid")
        VelratoAppBase.prefs.setString("profile.selected_metrics_array", "weight,fat")
        database.insert(BodyMetricDefinitionTable.TABLE_NAME, null, ContentValues().apply {
            put(BodyMetricDefinitionTable.COLUMN_METRIC_TYPE, "weight")
            put(BodyMetricDefinitionTable.COLUMN_NAME, "Weight")
            put(BodyMetricDefinitionTable.COLUMN_UNIT, "kg")
        })
        logValue(82f, 60)
        logValue(80f, 20)
        logValue(78.5f, 1)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = ProgressCard(activity)

        card.updateContent()
        val value = card.requireViewById<TextView>(R.id.value)
        val deadline = System.currentTimeMillis() + 5000
        while (value.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("Weight", card.requireViewById<TextView>(R.id.metric_name).text.toString())
        assertEquals("78.5 kg", value.text.toString())
        // From the month's first value (80) to its last; the value of two months ago is left out.
        assertEquals("-1.5 kg", card.requireViewById<TextView>(R.id.delta_value).text.toString())
        assertEquals(View.VISIBLE, card.requireViewById<View>(R.id.delta_icon).visibility)
        assertEquals(View.VISIBLE, card.requireViewById<View>(R.id.time_frame_start).visibility)

        card.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Navigator.PROGRESS_TRACKER_DETAIL, opened.component!!.className)
        assertEquals("weight", opened.getStringExtra(Navigator.EXTRA_METRIC_TYPE))
    }

    @Test
    fun aClubWithoutTheProgressTrackerHidesTheCardFromMembersWithoutPro() {
        VelratoAppBase.prefs.putBoolean("feature.enable_progress_tracker", false)
        val card = ProgressCard(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())

        assertEquals(false, card.shouldDisplay())
        VelratoAppBase.prefs.putBoolean("profile.prouser", true)
        assertEquals(true, card.shouldDisplay())
    }

    private companion object {
        const val USER_ID = 7
    }
}
