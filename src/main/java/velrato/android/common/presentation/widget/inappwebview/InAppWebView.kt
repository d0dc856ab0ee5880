package velrato.android.common.presentation.widget.inappwebview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The web view of the in-app web pages: scripts and storage on, cookies as the caller asks, and the
 * chrome client kept so the screen can hand it the back press (to leave fullscreen video first).
 */
@SuppressLint("SetJavaScriptEnabled")
class InAppWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    /** What the page's loading, closing and outside links report to the screen. */
    interface WebPageListener {
        fun showLoading()
        fun hideLoading()
        fun close()
        fun openExternalUrl(url: String)
        fun onError()
    }

    private var videoEnabledWebChromeClient: VideoEnabledWebChromeClient? = null

    init {
        if (!isInEditMode) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }
    }

    fun setAcceptCookies(acceptCookies: Boolean) {
        CookieManager.getInstance().setAcceptCookie(acceptCookies)
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, acceptCookies)
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        videoEnabledWebChromeClient = client as? VideoEnabledWebChromeClient
        super.setWebChromeClient(client)
    }

    override fun getWebChromeClient(): VideoEnabledWebChromeClient? = videoEnabledWebChromeClient
}
