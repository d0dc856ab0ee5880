/*
 * Uploads an 8 by 8 bitmap through ImageUploadRequester. The bytes AppStart.server stored under
 * the returned filename must equal a JPEG encoding of the same bitmap at quality 50. The check
 * holds only while the requester compresses with exactly those settings.
 */
package velrato.android.common.domain.api.image

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.virtuagym.start.AppStart

/** An image uploaded through the image requester is kept by the server stand-in under the name it answers. */
@RunWith(RobolectricTestRunner::class)
class ImageUploadRequesterTest {

    @Test
    fun uploadedImageIsKeptUnderTheAnsweredName() {
        AppStart.application()
        val requester = ImageUploadRequester().apply {
            apiClient = AppStart.apiClient()
        }
        val email = "user${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)

        val response = requester.post(bitmap).timeout(10, TimeUnit.SECONDS).toBlocking().value()

        // The file name is read from result.filename in the raw response body.
        val filename = JSONObject(response.responseBody).getJSONObject("result").getString("filename")
        // Encodes the same bitmap again as JPEG at quality 50 to get the expected bytes.
        val sent = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 50, it) }.toByteArray()
        assertArrayEquals(sent, AppStart.server.uploadedImage(filename))
    }
}
