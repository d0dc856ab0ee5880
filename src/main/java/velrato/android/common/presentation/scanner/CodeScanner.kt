package velrato.android.common.presentation.scanner

import android.view.View
import androidx.annotation.OptIn
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.ExecutorService

/**
 * Reads QR codes with the back camera: the frames are analysed by ML Kit on the given executor
 * while the screen's lifecycle is started, and the first code read ends the scan.
 */
class CodeScanner {

    private var cameraProvider: ProcessCameraProvider? = null

    /** True from [scan] until a code is read or [stop] is called. */
    val isScanning: Boolean
        get() = cameraProvider != null

    @OptIn(markerClass = [ExperimentalGetImage::class])
    fun scan(
        lifecycleOwner: LifecycleOwner,
        previewView: View,
        executorService: ExecutorService,
        cameraProvider: ProcessCameraProvider,
        onQrCodeResultFound: (String) -> Unit
    ) {
        val barcodeScanner = BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        )
        val analysisBuilder = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        // Frames are read in the orientation the screen shows.
        previewView.display?.let { analysisBuilder.setTargetRotation(it.rotation) }
        val analysis = analysisBuilder.build()
        analysis.setAnalyzer(
            executorService,
            BarcodeImageAnalyzer(this, barcodeScanner, executorService, onQrCodeResultFound)
        )
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, analysis)
        this.cameraProvider = cameraProvider
    }

    /** Releases the camera; frames still in analysis are dropped. */
    fun stop() {
        cameraProvider?.unbindAll()
        cameraProvider = null
    }
}
