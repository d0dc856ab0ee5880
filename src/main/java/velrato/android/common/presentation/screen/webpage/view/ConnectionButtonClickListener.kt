package velrato.android.common.presentation.screen.webpage.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import android.webkit.WebView
import velrato.android.logging.Logger
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Downloads started by the web page: a blob (a file the page made itself) is read by a page script
 * and handed to [DownloadBlobPdfJavascriptInterface]; any other file is opened by an app that
 * handles its URL.
 */
class ConnectionButtonClickListener(private val activity: Activity) : DownloadListener {

    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        if (url.startsWith("blob:")) {
            activity.findViewById<WebView>(R.id.in_app_web_view)
                ?.evaluateJavascript(DownloadBlobPdfJavascriptInterface.scriptFor(url), null)
        } else {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (ex: ActivityNotFoundException) {
                Logger.logException(ex)
            }
        }
    }
}
