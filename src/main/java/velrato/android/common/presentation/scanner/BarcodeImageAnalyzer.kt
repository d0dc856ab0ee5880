/*
 * Feeds each CameraX analysis frame to an ML Kit barcode scanner and passes any detected barcodes
 * to a ProcessImageProxyListener. A new listener is built for every frame, holding the result
 * callback, executor and code scanner. The frame is closed only after the ML Kit task finishes,
 * whether it succeeded or failed.
 */
package velrato.android.common.presentation.scanner

import android.content.ContentValues
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.ExecutorService

/**
 * This opt-in is required because analyze reads ImageProxy.image, which is an experimental CameraX
 * API.
 */
@ExperimentalGetImage
class BarcodeImageAnalyzer(
    private val codeScanner: CodeScanner,
    barcodeScanner: BarcodeScanner,
    private val executorService: ExecutorService,
    private val onQrCodeResultFound: (String) -> Unit
) : ImageAnalysis.Analyzer {

    private val barcodeScanner: BarcodeScanner = barcodeScanner

    private val contentValues: ContentValues? = null

    private val fallbackCallback: ((String) -> Unit)? = null

    override fun analyze(imageProxy: ImageProxy) {
        val contentValues = contentValues
        val fallback = fallbackCallback

        val codeScanner = codeScanner
        val barcodeScanner = barcodeScanner
        val executorService = executorService
        val onQrCodeResultFound = onQrCodeResultFound

        // The proxy must hold a media image, or the non-null assertion throws.
        val mediaImage = imageProxy.image!!
        // ML Kit uses this rotation to turn the frame upright before detecting barcodes.
        val rotationDegrees = imageProxy.imageInfo.rotationDegrees

        val image = InputImage.fromMediaImage(mediaImage, rotationDegrees)

        val task = barcodeScanner.process(image)

        val processImageProxy = ProcessImageProxyListener(
            executorService = executorService,
            onQrCodeResultFound = onQrCodeResultFound,
            contentValues = contentValues,
            fallbackCallback = fallback,
            codeScanner = codeScanner
        )

        // Failures are dropped without action, and the complete listener still runs after either
        // outcome.
        task
            .addOnSuccessListener { barcodes -> processImageProxy(barcodes) }
            .addOnFailureListener { }
            // Release the frame so the analyzer receives the next one.
            .addOnCompleteListener { imageProxy.close() }
    }
}
