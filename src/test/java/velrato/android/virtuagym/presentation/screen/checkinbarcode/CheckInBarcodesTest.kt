/*
 * Exercises the check-in barcode screens against a database holding only CheckInBarcodeTable,
 * supplied by the TablesDatabase rule. RxJava's io scheduler is replaced by the immediate one, so
 * database work runs on the calling thread. Barcodes are seeded with InsertCheckInBarcodes before
 * CheckInBarcodesActivity launches, and its ViewPager shows one page per barcode. The tests cover
 * adding through the create screen started for a result, the mandatory id check, removal through a
 * confirmation dialog, finishing when creation is cancelled on an empty list, and showing barcodes
 * after the screen was left mid-load.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import velrato.android.common.data.barcode.BarcodeType
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeTable
import velrato.android.common.domain.db.checkinbarcode.operation.InsertCheckInBarcodes
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.TablesDatabase

@RunWith(RobolectricTestRunner::class)
class CheckInBarcodesTest {

    /**
     * Provides the barcode table for each test. Its readableDatabase is also queried directly to
     * count stored rows.
     */
    @get:Rule
    val helper = TablesDatabase(CheckInBarcodeTable())

    private fun navigator(activity: Activity) = Navigator().apply { this.activity = activity }

    @Before
    fun wire() {
        // Makes Schedulers.io() work run on the calling thread, so inserts, reads and deletes
        // finish before idle() and the assertions. close() resets the hooks so other tests get
        // normal schedulers.
        RxJavaHooks.setOnIOScheduler { Schedulers.immediate() }
        val app = AppStart.application()
    }

    @After
    fun close() {
        RxJavaHooks.reset()
    }

    /**
     * Runs every task queued on the paused main looper, letting posted UI updates land before
     * assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun savedBarcodesAreShownAndAnAddedOneJoinsThem() {
        InsertCheckInBarcodes(listOf(CheckInBarcode("A12345", BarcodeType.CODE_39, "Gym card"))).execute()

        val screen = AppStart.launch(CheckInBarcodesActivity::class.java.name) as CheckInBarcodesActivity
        idle()
        val pager = screen.findViewById<ViewPager>(R.id.pager)!!
        // One page per stored barcode, and only one barcode has been seeded.
        assertEquals(1, pager.adapter!!.count)
        assertTrue(AppStart.screenText(screen).containsAll(listOf("Check-in cards", "A12345", "Gym card")))

        // The add item opens the create screen for a result.
        screen.onOptionsItemSelected(RoboMenuItem(androidx.appcompat.R.id.add))
        // The add item must use startActivityForResult. Its intent is taken from that queue and
        // later used both to build the create screen and to return the result.
        val createIntent = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CheckInCheckInBarcodeCreateActivity::class.java.name, createIntent.intent.component!!.className)

        // Robolectric does not start the requested activity itself, so the create screen is built
        // here from the same intent.
        val create = Robolectric.buildActivity(CheckInCheckInBarcodeCreateActivity::class.java, createIntent.intent).setup().get()
        create.findViewById<EditText>(R.id.barcode_id)!!.setText("B777")
        create.findViewById<EditText>(R.id.barcode_name)!!.setText("Pool")
        create.findViewById<Button>(R.id.button)!!.performClick()
        idle()
        // A finishing create screen marks the save as done.
        assertTrue(create.isFinishing)

        // The result is delivered to the list screen by hand. The list then reloads to two pages,
        // with the barcodes in insertion order: A12345, then B777.
        shadowOf(screen).receiveResult(createIntent.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(2, pager.adapter!!.count)
        assertEquals(listOf("A12345", "B777"), screen.presenter.checkInBarcodeGetInteractor.checkInBarcodes.map { it.value })
    }

    @Test
    fun savingWithoutACardNumberShowsTheIdErrorAndStoresNothing() {
        // Opened without the list screen, and only a name is filled in.
        val create = AppStart.launch(CheckInCheckInBarcodeCreateActivity::class.java.name) as CheckInCheckInBarcodeCreateActivity
        create.findViewById<EditText>(R.id.barcode_name)!!.setText("Pool")
        create.findViewById<Button>(R.id.button)!!.performClick()
        idle()

        assertFalse(create.isFinishing)
        // The expected error is the English text placed on the id field, which the screen keeps
        // open.
        assertEquals("This field is mandatory", create.findViewById<EditText>(R.id.barcode_id)!!.error?.toString())
        // Counts rows straight from the table, so the check does not depend on the screen's own
        // reading of it.
        val count = helper.readableDatabase.rawQuery("SELECT COUNT(*) FROM ${CheckInBarcodeTable.TABLE_NAME}", null).use { it.moveToFirst(); it.getInt(0) }
        assertEquals(0, count)
    }

    @Test
    fun removingConfirmedInThePromptDeletesTheShownBarcode() {
        InsertCheckInBarcodes(listOf(
            CheckInBarcode("A12345", BarcodeType.CODE_39, "Gym card"),
            CheckInBarcode("B777", BarcodeType.CODE_39, "Pool"),
        )).execute()
        val screen = AppStart.launch(CheckInBarcodesActivity::class.java.name) as CheckInBarcodesActivity
        idle()
        // Selects the second page, so the remove action concerns B777.
        screen.findViewById<ViewPager>(R.id.pager)!!.currentItem = 1

        // Remove first shows a dialog. Only the OK click inside it deletes the barcode.
        screen.findViewById<Button>(R.id.remove_button)!!.performClick()
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        prompt.findViewById<Button>(R.id.dialog_ok)!!.performClick()
        idle()

        assertFalse(prompt.isShowing)
        // Only the barcode on the selected page is gone, and the first one stays.
        assertEquals(listOf("A12345"), screen.presenter.checkInBarcodeGetInteractor.checkInBarcodes.map { it.value })
    }

    @Test
    fun leavingTheCreateScreenWithoutABarcodeClosesAnEmptyList() {
        val screen = AppStart.launch(CheckInBarcodesActivity::class.java.name) as CheckInBarcodesActivity
        idle()
        screen.onOptionsItemSelected(RoboMenuItem(androidx.appcompat.R.id.add))
        val createIntent = shadowOf(screen).nextStartedActivityForResult

        // With nothing stored, a cancelled create screen finishes the list as well. The check runs
        // without idle(), so the finish must happen while the result is handled.
        shadowOf(screen).receiveResult(createIntent.intent, Activity.RESULT_CANCELED, null)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aLoadCutOffByLeavingTheScreenShowsTheBarcodesOnReturn() {
        InsertCheckInBarcodes(listOf(CheckInBarcode("A12345", BarcodeType.CODE_39, "Gym card"))).execute()

        // The user leaves before the first load is shown, then comes back.
        val controller = Robolectric.buildActivity(CheckInBarcodesActivity::class.java).create().start().resume()
        // Pause and stop happen before idle(), so anything the first load posted runs only after
        // the screen has stopped. Restarting and resuming must still end with the stored barcode
        // on a page.
        controller.pause().stop()
        idle()
        controller.restart().resume()
        idle()

        assertEquals(1, controller.get().findViewById<ViewPager>(R.id.pager)!!.adapter!!.count)
    }
}
