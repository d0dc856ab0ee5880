/*
 * Opens the Fitzone zone selection bottom sheet in a plain AppCompatActivity for a newly signed-up
 * user who has joined a new club. Zones are added for that club on the server before the sheet is
 * shown. Each test shows the sheet and waits on the main looper until the list's adapter holds the
 * added zones. Tapping a row must reach the listener with that zone. Confirming with nothing
 * picked must show the promotion state and leave the listener uncalled.
 */
package velrato.android.features.devices.presentation.widget.fitzone.selection

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import velrato.android.features.devices.presentation.widget.fitzone.selection.model.ZoneItem
import velrato.android.features.devices.presentation.widget.fitzone.selection.view.FitzoneSelectionBottomSheetContent
import velrato.android.features.devices.presentation.widget.fitzone.selection.view.FitzoneSelectionBottomSheetFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub

/** The Fitzone selection sheet (injected through the app's component provider) with the club's zones from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FitzoneSelectionBottomSheetTest {

    private var clubId = 0L
    /**
     * The last zone the listener received; null until one is selected.
     */
    private var chosen: ZoneItem? = null
    private lateinit var controller: ActivityController<AppCompatActivity>
    private lateinit var sheet: FitzoneSelectionBottomSheetFragment

    @Before
    fun joinClubAndOpenSheet() {
        AppStart.application()
        // The nanoTime suffix gives every test its own new account.
        val email = "fitzone${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        clubId = joinNewClub("Harbour Gym")
        // setup() takes the activity through create, start and resume, so the sheet can be shown
        // into its fragment manager.
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        sheet = FitzoneSelectionBottomSheetFragment().apply {
            listener = object : FitzoneSelectionBottomSheetContent.Listener {
                override fun onZoneSelected(zone: ZoneItem) {
                    chosen = zone
                }

                override fun onCancel() = Unit
            }
        }
    }

    @Test
    fun aTappedZoneIsTheOneSelected() {
        // Two zones; position 1 must hold "Gym floor", so the list keeps the order in which zones
        // were added.
        AppStart.server.addFitzoneZone(clubId, "Cycle studio")
        val floor = AppStart.server.addFitzoneZone(clubId, "Gym floor")
        val list = show().requireViewById<RecyclerView>(R.id.zone_list)
        waitFor { list.adapter!!.itemCount == 2 }
        // RecyclerView only creates rows once laid out, so the list is measured 1080 wide and at
        // most 1920 tall, then laid out. Without this, findViewHolderForAdapterPosition would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The selected zone's id is the server's zone id as a string.
        assertEquals(floor.toString(), chosen!!.id)
        assertEquals("Gym floor", chosen!!.name)
        // Tears the activity down so the sheet does not outlive the test.
        controller.pause().stop().destroy()
    }

    @Test
    fun confirmingWithoutAZoneShowsThePromotionInstead() {
        AppStart.server.addFitzoneZone(clubId, "Cycle studio")
        val root = show()
        // Only one zone, and none is tapped before confirming.
        waitFor { root.requireViewById<RecyclerView>(R.id.zone_list).adapter!!.itemCount == 1 }

        root.requireViewById<View>(R.id.positive_button).performClick()
        // Lets the work the click posted run before the view is checked.
        ShadowLooper.idleMainLooper()

        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.promotion_state).visibility)
        assertNull(chosen)
        controller.pause().stop().destroy()
    }

    private fun show(): View {
        // show() only queues the transaction. Executing pending transactions and idling the looper
        // create the view, so requireView does not throw.
        sheet.show(controller.get().supportFragmentManager, "fitzone")
        controller.get().supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        return sheet.requireView()
    }

    /** Runs the main looper until [done] (the zones come back from the stand-in on another thread), for at most 10 s. */
    private fun waitFor(done: () -> Boolean) {
        // The 10 s deadline turns a list that never fills into a failed check instead of a hang.
        // The 10 ms sleep gives the loading thread time between looper runs.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }
}
