/*
 * Checks ClubNameHeader as a standalone view inside a bare AppCompatActivity. setData with a name,
 * a phone number and a null third field must show the name and hide the website button. It must
 * also show a call button whose click starts a dial intent for that number.
 */
package velrato.android.virtuagym.presentation.screen.club

import android.content.Intent
import android.net.Uri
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
import velrato.android.virtuagym.presentation.screen.club.detail.view.contact.ClubContactItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.contact.ClubNameHeader
import velrato.android.virtuagym.pro.gymnasium.R

@RunWith(RobolectricTestRunner::class)
class ClubNameHeaderTest {

    @Test
    fun theHeaderNamesTheClubAndOffersOnlyTheActionsItHasDetailsFor() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Created in code with a null AttributeSet and set as the whole content view.
        val header = ClubNameHeader(activity, null)
        activity.setContentView(header)

        header.setData(ClubContactItem("Harbour Gym", "+31 20 123 4567", null))
        // Drains the main looper so that any updates posted by setData are applied before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Harbour Gym", header.findViewById<TextView>(R.id.club_name)!!.text.toString())
        assertEquals(View.GONE, header.findViewById<View>(R.id.website_button)!!.visibility)
        val call = header.findViewById<View>(R.id.call_button)!!
        assertEquals(View.VISIBLE, call.visibility)
        call.performClick()
        // ACTION_DIAL opens the dialer with the number filled in and places no call. The data is
        // compared with Uri.parse of the raw number, spaces included.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:+31 20 123 4567"), dial.data)
    }
}
