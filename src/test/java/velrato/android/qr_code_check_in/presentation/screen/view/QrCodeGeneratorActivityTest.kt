/*
 * Signs a member up and in, adds a club with a postal code to AppStart.server and makes it the
 * primary club. It then sets the member ids in prefs and opens QrCodeGeneratorActivity. The test
 * waits until the screen's bitmap exists and checks the postal code in the screen text. It then
 * decodes the bitmap with ZXing, decrypts the payload with CryptLib and checks both member ids in
 * the resulting JSON.
 */
package velrato.android.qr_code_check_in.presentation.screen.view

import android.os.Looper
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.encryption.CryptLib
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.clubRequester
import velrato.android.virtuagym.start.downloadClubs

/** The check-in QR code screen shows the member's code of the primary club, encrypted with the member's key. */
@RunWith(RobolectricTestRunner::class)
class QrCodeGeneratorActivityTest {

    @Test
    fun theScreenShowsTheMembersCodeOfThePrimaryClub() {
        // nanoTime in the address gives each run its own account.
        val email = "member${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val requester = clubRequester()
        val clubId = AppStart.server.addClub("Harbour Gym", "harbour.example.com", details = JSONObject().put("postal_code", "1011 AB"))
        // The club is added for the member on the server and made primary locally; downloadClubs
        // then stores the club details, including the postal code that is checked on screen.
        requester.addClub(clubId).toBlocking().value()
        VelratoAppBase.prefs.setLong(clubId, "primary_club.id")
        downloadClubs(requester)
        // Both ids end up in the code's payload, and the member id is also the input to the key
        // below.
        VelratoAppBase.prefs.setLong(4711, "member.member_id")
        VelratoAppBase.prefs.setString("member.club_member_id", "CM-4711")

        val activity = AppStart.launch(QrCodeGeneratorActivity::class.java.name) as QrCodeGeneratorActivity
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s until the screen has made its bitmap.
        while (activity.qrCodeBitmap == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The screen text is passed as the message, so a failure shows what was on screen.
        assertTrue(AppStart.screenText(activity).toString(), "1011 AB" in AppStart.screenText(activity))
        val bitmap = activity.qrCodeBitmap!!
        // getPixels copies the pixels row by row with a stride equal to the width, the layout that
        // RGBLuminanceSource reads.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // The bitmap is the code alone, which the reader is told (it finds no code in about 1 in 100 otherwise).
        val content = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
        // The decoded text is the message, so a failure prints it.
        assertTrue(content, content.startsWith("vg_checkin_qr="))
        // The member's own key opens the code.
        val key = ((65 + 4711L) * 4711L * 754 + 9476221).toString()
        // The JSONObject constructor throws if the decrypted text is not JSON, failing the test
        // there.
        val json = JSONObject(CryptLib().decrypt(content.removePrefix("vg_checkin_qr="), key))
        assertEquals(4711L, json.getLong("vg_member_id"))
        assertEquals("CM-4711", json.getString("club_member_id"))
    }
}
