/*
 * Stores synced weighings twice with InsertBodyMetrics for user 31, then reads them back through
 * BodyMetricRepository. It checks that a value already stored for the same metric and timestamp is
 * skipped while a new one is added.
 */
package velrato.android.features.progress.domain.db.bodymetric.operation

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.virtuagym.start.AppStart

/** The progress database component's operation stores the synced values where the progress screens read them. */
@RunWith(RobolectricTestRunner::class)
class InsertBodyMetricsTest {

    @Test
    fun aValueAlreadyStoredForItsMetricAndTimeIsNotStoredAgain() {
        AppStart.application()
        // The value comes first and the key second.
        VelratoAppBase.prefs.putInt(31, "profile.userid")
        val weighing = JSONObject().put("metric_type", "weight").put("value", 72.5).put("timestamp", 1_700_000_000_000L)

        assertEquals(1, InsertBodyMetrics(31, listOf(weighing)).execute())
        // The second run gets an exact copy of the first weighing and a 72.0 stamped 86_400_000 ms
        // (one day) later; only the new one counts, so execute() returns 1.
        assertEquals(1, InsertBodyMetrics(31, listOf(weighing, JSONObject(weighing.toString()).put("timestamp", 1_700_086_400_000L).put("value", 72.0))).execute())

        val repository = BodyMetricRepository().apply { userDetails = UserDetails() }
        val values = repository.findBetween("weight", Timestamp.fromMillis(0), Timestamp.now())
        // The list is expected as 72.5 then 72.0, with no second 72.5.
        assertEquals(listOf(72.5f, 72.0f), values.map { it.value })
    }
}
