package velrato.android.common.data.qr

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder
import javax.inject.Inject

/** Draws a text as a square QR code of [size] pixels, with a quiet zone of [margin] modules. */
class QrCodeGenerator @Inject constructor() {

    fun generate(content: String, size: Int, margin: Int = 1): Bitmap =
        BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to margin))
}
