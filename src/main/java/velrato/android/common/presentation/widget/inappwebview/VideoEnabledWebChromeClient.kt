package velrato.android.common.presentation.widget.inappwebview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * A chrome client that plays a page's fullscreen video in [activityVideoView] while hiding
 * [activityNonVideoView] (the screen's normal content), and puts the page back when the video
 * leaves fullscreen. [loadingView] is shown while a video starts.
 */
open class VideoEnabledWebChromeClient(
    private val activityNonVideoView: View,
    private val activityVideoView: ViewGroup,
    private val loadingView: View?,
    private val webView: WebView
) : WebChromeClient() {

    interface ToggledFullscreenCallback {
        fun onToggledFullscreen(fullscreen: Boolean)
    }

    private var videoView: View? = null
    private var videoViewCallback: CustomViewCallback? = null
    private var toggledFullscreenCallback: ToggledFullscreenCallback? = null

    val isVideoFullscreen: Boolean
        get() = videoView != null

    fun setOnToggledFullscreenCallback(callback: ToggledFullscreenCallback) {
        toggledFullscreenCallback = callback
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        videoView = view
        videoViewCallback = callback
        activityNonVideoView.visibility = View.INVISIBLE
        activityVideoView.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        activityVideoView.visibility = View.VISIBLE
        toggledFullscreenCallback?.onToggledFullscreen(true)
    }

    override fun onHideCustomView() {
        val view = videoView ?: return
        activityVideoView.visibility = View.INVISIBLE
        activityVideoView.removeView(view)
        activityNonVideoView.visibility = View.VISIBLE
        loadingView?.visibility = View.GONE
        videoViewCallback?.onCustomViewHidden()
        videoView = null
        videoViewCallback = null
        toggledFullscreenCallback?.onToggledFullscreen(false)
    }

    override fun getVideoLoadingProgressView(): View? = loadingView?.also { it.visibility = View.VISIBLE }

    /** Leaves fullscreen video; true when there was one to leave, so the back press is used up. */
    fun onBackPressed(): Boolean {
        if (!isVideoFullscreen) {
            return false
        }
        onHideCustomView()
        return true
    }
}
