package velrato.android.common.presentation.scanner

import android.content.ContentValues
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.ExecutorService

/**
 * Takes the barcodes ML Kit read in one frame: the first with content stops the scanner and is
 * handed to [onQrCodeResultFound]; frames finished after that are ignored.
 */
class ProcessImageProxyListener(
    executorService: ExecutorService,
    private val onQrCodeResultFound: (String) -> Unit,
    contentValues: ContentValues?,
    fallbackCallback: ((String) -> Unit)?,
    private val codeScanner: CodeScanner
) {

    operator fun invoke(barcodes: List<Barcode>) {
        val content = barcodes.firstNotNullOfOrNull { it.rawValue } ?: return
        if (!codeScanner.isScanning) {
            return
        }
        codeScanner.stop()
        onQrCodeResultFound(content)
    }
}
