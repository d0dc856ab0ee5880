package velrato.android.common.presentation.widget.inappwebview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps the in-app pages in the web view and hands every other kind of link (mail, phone, app
 * links) to the screen to open outside. Page starts and ends show and hide the screen's loader; a
 * failed main page reports an error.
 */
open class InAppWebViewClient(private val callback: Callback) : WebViewClient() {

    /** The part of the screen a page needs when it only opens outside links. */
    interface Callback {
        fun openExternalUrl(url: String)
    }

    private var listener: InAppWebView.WebPageListener? = null

    constructor(listener: InAppWebView.WebPageListener) : this(object : Callback {
        override fun openExternalUrl(url: String) = listener.openExternalUrl(url)
    }) {
        this.listener = listener
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false
        }
        callback.openExternalUrl(url)
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener?.showLoading()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        listener?.hideLoading()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        if (request.isForMainFrame) {
            listener?.onError()
        }
    }
}
