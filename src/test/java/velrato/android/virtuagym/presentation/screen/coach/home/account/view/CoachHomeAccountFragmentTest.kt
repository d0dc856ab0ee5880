/*
 * Checks the coach home's account tab taking a camera picture as the avatar. The test logs a new
 * coach in, opens tab 3, picks the first option of the picture dialog, returns a bitmap as the
 * camera result and checks the picture is shown. It then waits for the avatar key in the
 * preferences to be set and the upload to reach the test server, and finally lets the full sync
 * that follows finish.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.account.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.settle
import java.time.Duration

/** The coach home's account tab: a picture taken with the camera becomes the coach's avatar. */
@RunWith(RobolectricTestRunner::class)
class CoachHomeAccountFragmentTest {

    @After
    fun tearDown() {
        // Advances the clock and drains the main looper so delayed work from the screen ends
        // before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPictureTakenOnTheAccountTabIsShownAndUploadedAsTheAvatar() {
        val email = "coach${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        val activity = AppStart.launch(CoachHomeActivity::class.java.name) as CoachHomeActivity
        // Index 3 is the account tab in the bottom navigation.
        activity.binding.bottomNavigation.setCurrentItem(3)
        shadowOf(Looper.getMainLooper()).idle()
        val account = activity.supportFragmentManager.fragments.filterIsInstance<CoachHomeAccountFragment>().single()

        account.binding.accountPicture.performClick()
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        // The first option is expected to open the camera, as the asserted capture intent shows.
        options.listView.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, options.isShowing)
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)

        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        // The camera returns its picture as a bitmap in the data extra, as ACTION_IMAGE_CAPTURE
        // does for a thumbnail.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        // The very bitmap from the result must be the one the picture view shows.
        assertEquals(photo, (account.binding.accountPicture.drawable as BitmapDrawable).bitmap)

        // The upload finishes off the main thread, so the loop advances the main looper and also
        // sleeps in real time, for at most 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        while (VelratoAppBase.prefs.getString("profile.avatar").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertNotNull(AppStart.server.uploadedImage(VelratoAppBase.prefs.getString("profile.avatar")))
        // The full sync that the saved avatar starts ends before the next test.
        val fullSync = FitnessSyncWorkerType.FULL_SYNC.type.syncType.type
        settle { WorkManager.getInstance(activity).getWorkInfosForUniqueWork(fullSync).get().any { it.state.isFinished } }
    }
}
