/*
 * Writes body metric rows and a metric definition straight into the database, then opens
 * ProgressMetricsFragment in a bare AppCompatActivity. It checks one row per followed metric, each
 * with its name, newest value and change over the picked time frame. The followed metrics come
 * from a comma-separated prefs entry, and the time frame is switched through the fragment's
 * presenter. awaitRows polls the view because the rows are filled asynchronously, and row reads
 * one TextView of one row as a string.
 */
package velrato.android.features.progress.presentation.screen.overview.metrics.view

import android.content.ContentValues
import android.os.Looper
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
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class ProgressMetricsFragmentTest {

    /**
     * The app is created before the helper is read, because the helper is used with !! right away;
     * the rows go straight into its writable database.
     */
    private val database = AppStart.application().let { AsyncDatabaseOperation.databaseHelper!!.writableDatabase }

    private fun logValue(metricType: String, value: Float, daysAgo: Int) {
        // Times count back from now: daysAgo 20 falls inside the one-month frame, while 60 falls
        // only inside the one-year frame.
        val at = Timestamp.now().plusDays(-daysAgo).getMillis()
        database.insert(BodyMetricTable.tableName, null, ContentValues().apply {
            put(BodyMetricTable.userIdColumn, USER_ID)
            put(BodyMetricTable.metricTypeColumn, metricType)
            put(BodyMetricTable.valueColumn, value)
            put(BodyMetricTable.timestampColumn, at)
            put(BodyMetricTable.modifiedColumn, at)
        })
    }

    /**
     * Polls for up to 5 s until the container holds count rows and the first row's delta equals
     * delta. Checking the delta as well keeps the wait from ending on rows left from the previous
     * time frame. On timeout it returns quietly and the assertions fail.
     */
    private fun ProgressMetricsFragment.awaitRows(count: Int, delta: String) {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline &&
            (binding.container.childCount != count || row(0, R.id.delta_value) != delta)) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * A missing row or view gives the string "null", because toString is called on a null text.
     */
    private fun ProgressMetricsFragment.row(index: Int, id: Int): String =
        binding.container.getChildAt(index)?.findViewById<TextView>(id)?.text.toString()

    @Test
    fun showsEachFollowedMetricOverThePickedTimeFrame() {
        // The value comes first and the key second; USER_ID matches the userIdColumn of every row
        // logValue writes.
        VelratoAppBase.prefs.setInt(USER_ID, "profile.userid")
        VelratoAppBase.prefs.setString("profile.selected_metrics_array", "weight,fat")
        logValue("weight", 82f, 60)
        logValue("weight", 80f, 20)
        logValue("weight", 78.5f, 1)
        logValue("fat", 20f, 2)
        // A metric is named as its definition names it; one without a definition keeps its type.
        database.insert(BodyMetricDefinitionTable.TABLE_NAME, null, ContentValues().apply {
            put(BodyMetricDefinitionTable.COLUMN_METRIC_TYPE, "weight")
            put(BodyMetricDefinitionTable.COLUMN_NAME, "Weight")
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ProgressMetricsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // One month by default: the value of two months ago is left out of the change.
        fragment.awaitRows(2, "-1.5")
        assertEquals("Over the last month", fragment.binding.timeFrame.text.toString())
        assertEquals("Weight", fragment.row(0, R.id.metric_name))
        // 78.5 is the newest weight. With 80 from 20 days ago as the month's first value, the
        // change is 78.5 - 80 = -1.5.
        assertEquals("78.5", fragment.row(0, R.id.value))
        assertEquals("fat", fragment.row(1, R.id.metric_name))
        assertEquals("20", fragment.row(1, R.id.value))
        // fat has a single value in the frame, so it has no change to show and its delta stays
        // empty.
        assertEquals("", fragment.row(1, R.id.delta_value))

        // One year takes in the older value; a metric no longer followed loses its row.
        VelratoAppBase.prefs.setString("profile.selected_metrics_array", "weight")
        // The prefs entry was shortened first, so the reload after this call reads only weight.
        // Index 3 is the frame titled "Over the last year".
        fragment.presenter.selectTimeFrame(3)
        // Over a year the first weight is 82 from 60 days ago, so the change is 78.5 - 82 = -3.5.
        fragment.awaitRows(1, "-3.5")
        assertEquals("Over the last year", fragment.binding.timeFrame.text.toString())
        assertEquals(1, fragment.binding.container.childCount)
        assertEquals("-3.5", fragment.row(0, R.id.delta_value))
    }

    private companion object {
        /**
         * Ties the prefs user id to the rows written by logValue.
         */
        const val USER_ID = 7
    }
}
