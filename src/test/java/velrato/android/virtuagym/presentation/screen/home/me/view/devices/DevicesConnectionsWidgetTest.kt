/*
 * Both tests go through showCard, which makes the package manager report Bluetooth LE, enables the
 * Health Connect connection and stores an address for the Onyx device in prefs. It then sets a
 * DevicesConnectionsWidget as the activity's content, starts and updates it, and lays it out. The
 * tests check that Health Connect and the Onyx show but NEOHealth Go does not. They also check
 * that the Onyx row opens an overview of scales.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.devices

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View.MeasureSpec
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.start.AppStart
import java.time.Duration

/** The devices card of the me tab lists the enabled connections and the paired devices only. */
@RunWith(RobolectricTestRunner::class)
class DevicesConnectionsWidgetTest {

    private fun showCard(activity: FragmentActivity): DevicesConnectionsWidget {
        val application = AppStart.application()
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        VelratoAppBase.prefs.setBoolean("health_connect.connection_enabled", true)
        // Only the Onyx has a stored address; NEOHealth Go has none and must stay off the card.
        VelratoAppBase.prefs.putString("device.onyx.address", "00:11:22:33:44:55")

        val widget = DevicesConnectionsWidget(activity)
        activity.setContentView(widget)
        // onStart precedes updateContent; the 100 ms of looper time lets posted work run.
        widget.onStart()
        widget.updateContent()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The card's list makes its rows on a layout pass.
        widget.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        widget.layout(0, 0, widget.measuredWidth, widget.measuredHeight)
        return widget
    }

    @Test
    fun tappingAPairedScaleOpensTheOverviewOnTheScales() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val widget = showCard(activity)
        // Depth-first search for the TextView with the given text. When the match sits inside a
        // RecyclerView, the recycler's direct child, the whole row, is returned so the click
        // reaches the row.
        fun rowOf(view: View, text: String): View? {
            if (view is TextView && view.text == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) {
                val found = rowOf(view.getChildAt(i), text) ?: continue
                return if (view is androidx.recyclerview.widget.RecyclerView) view.getChildAt(i) else found
            }
            return null
        }

        rowOf(widget, "NEOHealth Onyx")!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // The recorded intent is launched as the activity it names.
        val overview = AppStart.launch(intent.component!!.className, intent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val texts = AppStart.screenText(overview)
        assertTrue(texts.toString(), texts.containsAll(listOf("Scales", "NEOHealth Onyx")))
        assertFalse(texts.toString(), texts.contains("NEOHealth Go"))
    }

    @Test
    fun theCardListsTheActiveConnections() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        showCard(activity)

        val texts = AppStart.screenText(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Health Connect", "NEOHealth Onyx")))
        assertFalse(texts.toString(), texts.contains("NEOHealth Go"))
    }
}
