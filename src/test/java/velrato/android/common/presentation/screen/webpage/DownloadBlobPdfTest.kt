/*
 * Passes the JavaScript interface a base64 data URL holding a small PDF. The test expects one file
 * under cacheDir/downloads with the decoded bytes, and a started activity whose type is
 * application/pdf and whose URI ends with that file's name.
 */
package velrato.android.common.presentation.screen.webpage

import android.app.Activity
import android.util.Base64
import org.junit.Assert.assertEquals
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.presentation.screen.webpage.view.DownloadBlobPdfJavascriptInterface

/** A PDF that a web page holds as a blob is saved and handed to a PDF viewer. */
@RunWith(RobolectricTestRunner::class)
class DownloadBlobPdfTest {

    @Test
    fun aBlobPdfIsSavedAndOpenedInAPdfViewer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pdf = "%PDF-1.4 test"
        DownloadBlobPdfJavascriptInterface(activity)
            .getBase64FromBlobData("data:application/pdf;base64," + Base64.encodeToString(pdf.toByteArray(), Base64.NO_WRAP))

        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals("application/pdf", viewer.type)
        // single() fails if the folder holds no file or more than one, so the call must write
        // exactly one file.
        val saved = File(activity.cacheDir, "downloads").listFiles()!!.single()
        assertEquals(saved.name, viewer.data!!.lastPathSegment)
        assertEquals(pdf, saved.readText())
    }
}
