/*
 * Builds the training description sheet through its factory with a title and description. It shows
 * the sheet in a bare fragment host and reads both texts back from the sheet's view.
 */
package velrato.android.ui.activity.presentation.widget.bottomsheet

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The training description sheet shows the training it was opened for. */
@RunWith(RobolectricTestRunner::class)
class TrainingDescriptionBottomSheetFragmentTest {

    @Test
    fun theSheetShowsTheTrainingsTitleAndDescription() {
        AppStart.application()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The factory takes the title first and the description second; the checks below rely on
        // that order.
        val sheet = TrainingDescriptionBottomSheetFragment.newInstance("Leg day", "Squats, lunges and a slow stretch.")
        sheet.show(host.supportFragmentManager, null)
        // show() only commits a transaction; idling the main looper creates the view that
        // requireView() needs.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Leg day", sheet.requireView().findViewById<TextView>(R.id.training_title)!!.text.toString())
        assertEquals("Squats, lunges and a slow stretch.", sheet.requireView().findViewById<TextView>(R.id.training_description)!!.text.toString())
    }
}
