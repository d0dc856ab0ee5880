/*
 * Tests EditMaxHeartRateDialog in a plain FragmentActivity. The first test stores a birthdate
 * about forty years back and a max heart rate of 190, and checks that the picker opens at 190.
 * Reset then gives 208 - 0.7 x 40 = 180, and OK saves 180 in prefs and hands the dialog to the
 * listener. The second test sets up a coach of club 5 with a stored client born about thirty years
 * ago, and reset gives 208 - 0.7 x 30 = 187. Each test dismisses the dialog and idles the looper
 * before it ends.
 */
package velrato.android.virtuagym.presentation.widget.dialog

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The max heart rate dialog resets to 208 - 0.7 x age (a coach's: the selected client's age) and saves the picked value
 * before telling its listener.
 */
@RunWith(RobolectricTestRunner::class)
class EditMaxHeartRateDialogTest {

    @Test
    fun resetsToTheAgeEstimateAndSavesIt() {
        AppStart.application()
        // 40 x 365 days plus 30 more. The extra days cover the roughly ten leap days in forty
        // years, so the age counts as 40 and not 39.
        val fortyYearsAgo = Timestamp.now().plusDays(-(40 * 365 + 30)).toDate()
        // The birthdate is stored as dd-MM-yyyy text under profile.birthdate.
        VelratoAppBase.prefs.setString("profile.birthdate", SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(fortyYearsAgo))
        VelratoAppBase.prefs.putInt(190, "profile.max_heart_rate")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var okDialog: Dialog? = null
        val dialog = EditMaxHeartRateDialog(host)
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) { okDialog = dialog }
            override fun onCancelClicked(dialog: Dialog?) {}
        }
        dialog.show()
        // Idling the main looper lets the dialog finish showing before its picker is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(190, dialog.getNumberPicker().value)

        dialog.findViewById<View>(R.id.button_reset).performClick()
        assertEquals(180, dialog.getNumberPicker().value)
        dialog.findViewById<View>(R.id.button_ok).performClick()
        // The saved value is read back from prefs, with 0 as the default if nothing was written.
        assertEquals(180, VelratoAppBase.prefs.getInt("profile.max_heart_rate", 0))
        assertSame(dialog, okDialog)
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCoachResetsToTheSelectedClientsAgeEstimate() {
        AppStart.application()
        // The primary club and the coach clubs are both 5, and the stored client below is also
        // built with 5.
        VelratoAppBase.prefs.setLong(5, "primary_club.id")
        VelratoAppBase.prefs.setString("profile.coach_clubs", "5")
        val thirtyYearsAgo = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Timestamp.now().plusDays(-(30 * 365 + 30)).toDate())
        // Stores one client whose birthdate is the thirtyYearsAgo text; that client's age is the
        // one reset is expected to use.
        CoachClientDataMapper().store(CoachClient(
            1L, 77L, 78L, 5, 0.0f, 0.0f, null, "Anna", null, null, null, "Jansen", thirtyYearsAgo, "en", null, null, null,
            null, "NL", Gender.FEMALE, null, null, null, null, false, null, null, null, true, false, null, null, null
        ))
        val dialog = EditMaxHeartRateDialog(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        dialog.findViewById<View>(R.id.button_reset).performClick()
        // 208 - 0.7 x 30 = 187.
        assertEquals(187, dialog.getNumberPicker().value)
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
