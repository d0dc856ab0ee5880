/*
 * Stores a name and the pro flag in prefs, shows a HomeMeHeaderView as an activity's content and
 * checks its binding. A bitmap pushed on ProfilePickerBus's observable must then become the
 * header's picture.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.profile

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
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
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.view.HomeMeHeaderView
import velrato.android.virtuagym.start.AppStart

/** The header of the me tab shows the user's name, the pro badge of a pro user and a newly picked picture. */
@RunWith(RobolectricTestRunner::class)
class HomeMeHeaderViewTest {

    @Test
    fun theHeaderShowsTheUserAndTakesTheNewlyPickedPicture() {
        AppStart.application()
        VelratoAppBase.prefs.putString("profile.firstname", "Ada")
        VelratoAppBase.prefs.putString("profile.lastname", "Lovelace")
        VelratoAppBase.prefs.putValue("profile.prouser", true)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val header = HomeMeHeaderView(activity)
        activity.setContentView(header)
        // Runs after the prefs are written; idling then applies any posted view updates.
        header.updateVisibility()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Ada Lovelace", header.binding.username.text.toString())
        assertEquals(View.VISIBLE, header.binding.proBadge.visibility)
        assertEquals(View.VISIBLE, header.binding.myProfile.visibility)

        val picked = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // The header listens to this shared observable; the idle below delivers the bitmap.
        ProfilePickerBus.sNewProfileImagePickedObservable.onNext(picked)
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame checks for this very bitmap object, not an equal copy.
        assertSame(picked, (header.binding.userProfileImage.drawable as BitmapDrawable).bitmap)
    }
}
