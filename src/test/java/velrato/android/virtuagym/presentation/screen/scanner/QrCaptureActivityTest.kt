/*
 * Launches the QR capture screen with a request number extra and checks that it asks for the
 * camera permission. It then feeds a code to the presenter as the camera would. Last, it checks
 * the result the activity finishes with.
 */
package velrato.android.virtuagym.presentation.screen.scanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class QrCaptureActivityTest {

    @Test
    fun asksForTheCameraAndReturnsTheCodeReadToTheCaller() {
        // The request number 7 must come back unchanged in the result intent.
        val start = Intent().putExtra("extra_request", 7)
        val activity = AppStart.launch(QrCaptureActivity::class.java.name, start) as QrCaptureActivity
        assertArrayEquals(
            arrayOf(Manifest.permission.CAMERA),
            shadowOf(activity).lastRequestedPermission.requestedPermissions
        )

        // The camera hands each code it reads to the presenter.
        activity.presenter.view = activity
        // The scanned text is returned verbatim as extra_qr_content, together with RESULT_OK.
        activity.presenter.onCodeScanned("{\"id\":12}")

        val shadow = shadowOf(activity)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals("{\"id\":12}", shadow.resultIntent.getStringExtra("extra_qr_content"))
        assertEquals(7, shadow.resultIntent.getIntExtra("extra_request", 0))
    }
}
