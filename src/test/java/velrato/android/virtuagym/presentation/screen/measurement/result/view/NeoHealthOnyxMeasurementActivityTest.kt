/*
 * Signs up and logs in a new user, stores the user's id in the prefs, and opens the measurement
 * screen with a weighing passed as a JSON string extra. The test checks the weight is shown, taps
 * save, then idles until the activity finishes or ten seconds pass. It then reads
 * BodyMetricRepository per metric type from epoch to now. Weight, fat and body water must each
 * hold the one saved value, and visceral must hold none.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.view

import android.content.Intent
import android.os.Looper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** A weighing of the scale is shown and, once saved, kept as the user's body metric values. */
@RunWith(RobolectricTestRunner::class)
class NeoHealthOnyxMeasurementActivityTest {

    @Test
    fun aSavedScaleMeasurementIsKeptAsTheUsersBodyMetrics() {
        val email = "weigher${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        // The account's id goes into the prefs under "profile.userid" before the screen is
        // launched; setInt takes the value first and the key second.
        VelratoAppBase.prefs.setInt(AppStart.server.userId(email).toInt(), "profile.userid")
        val measurement = JSONObject().put("weight", 80.5).put("bodyFat", 21.5).put("bodyWater", 55.0)
            .put("timestamp", Timestamp.now().toSeconds())
        val activity = AppStart.launch(
            NeoHealthOnyxMeasurementActivity::class.java.name,
            Intent().putExtra("extra_measurement", measurement.toString()),
        ) as NeoHealthOnyxMeasurementActivity
        assertTrue(AppStart.screenText(activity).toString(), "80.5" in AppStart.screenText(activity))

        activity.findViewById<android.view.View>(R.id.device_measurement_save)!!.performClick()
        // The loop idles the main looper and sleeps 20 ms between checks, so work finished off the
        // main thread can post back. It stops once the activity is finishing or after 10 seconds,
        // and the assertion below then reports which happened.
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        val repository = BodyMetricRepository().apply { userDetails = UserDetails() }
        // Reads every stored value of one type from timestamp 0 up to now. Values come back as
        // Float, so 80.5 is compared as 80.5F.
        val stored = { type: String -> repository.findBetween(type, Timestamp.fromMillis(0), Timestamp.now()).map { it.value } }
        assertEquals(listOf(80.5F), stored("weight"))
        assertEquals(listOf(21.5F), stored("fat"))
        assertEquals(listOf(55.0F), stored("bodywater"))
        // The weighing had no visceral field, so nothing may be stored for it.
        assertEquals(emptyList<Float>(), stored("visceral"))
    }
}
