/*
 * Launches the GPS route screen with a two-point path and no distance markers. It then taps the
 * help button about wrong location data and checks that a browser view intent opens the article
 * link kept in the app's string resources.
 */
package velrato.android.ui.activity

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPathPoint
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsMapActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class GpsMapActivityTest {

    /** The screen is filled through the component lookup the application registers at its start. */
    @Test
    fun theRouteScreenOffersHelpAboutWrongLocationData() {
        // Two path points whose first fields differ by 0.01, enough to give the map a route to
        // draw.
        val path = arrayOf(
            GpsPathPoint(GpsPoint(52.0, 4.0, 1, 0L), false),
            GpsPathPoint(GpsPoint(52.01, 4.0, 1, 60_000L), false)
        )
        // The extras are read by these string keys, and the distance points are passed as an empty
        // array.
        val intent = Intent().putExtra("extra_gps_path", path).putExtra("extra_distance_points", arrayOf<GpsPoint>())
        val activity = AppStart.launch(GpsMapActivity::class.java.name, intent) as GpsMapActivity
        assertTrue(AppStart.screenText(activity).contains("Incorrect location data?"))

        activity.binding.incorrectLocationDataButton.performClick()

        // The click starts no screen of the app's own; it starts a view intent, and the shadow
        // records it as the next started activity.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The expected link is read from the same string resource the screen uses, so the test
        // does not depend on its text.
        assertEquals(activity.getString(R.string.battery_optimize_article_url), opened.dataString)
    }
}
