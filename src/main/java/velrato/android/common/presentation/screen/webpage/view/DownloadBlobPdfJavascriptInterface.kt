package velrato.android.common.presentation.screen.webpage.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.core.content.FileProvider
import velrato.android.logging.Logger
import java.io.File

/**
 * Takes a PDF that the page holds as a blob, which the web view cannot download itself: the page
 * script of [scriptFor] reads the blob and hands its content here as a base64 data URL. The PDF is
 * written to the app's cache and opened in a PDF viewer.
 */
class DownloadBlobPdfJavascriptInterface(private val activity: Activity) {

    @JavascriptInterface
    fun getBase64FromBlobData(base64Data: String) {
        val bytes = Base64.decode(base64Data.substringAfter("base64,"), Base64.DEFAULT)
        val directory = File(activity.cacheDir, "downloads").apply { mkdirs() }
        val file = File(directory, "document_${System.currentTimeMillis()}.pdf")
        file.writeBytes(bytes)
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, PDF_MIME_TYPE)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Logger.logException(ex)
        }
    }

    companion object {
        const val PDF_MIME_TYPE = "application/pdf"

        /** The name the page script reaches this object by; WebPageActivity registers it so. */
        private const val INTERFACE_NAME = "_BlobPdfDownload"

        /** A page script that reads the blob at [blobUrl] and hands it to [getBase64FromBlobData]. */
        fun scriptFor(blobUrl: String): String = """
            (function() {
                var request = new XMLHttpRequest();
                request.open('GET', '$blobUrl', true);
                request.responseType = 'blob';
                request.onload = function() {
                    if (this.status == 200) {
                        var reader = new FileReader();
                        reader.onloadend = function() { $INTERFACE_NAME.getBase64FromBlobData(reader.result); };
                        reader.readAsDataURL(this.response);
                    }
                };
                request.send();
            })();
        """.trimIndent()
    }
}
