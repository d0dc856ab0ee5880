package velrato.android.common.presentation.screen.webpage.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import velrato.android.common.extensions.applySystemWindowInsetToPadding
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A fragment that shows one web page: the layout of [getLayoutResId] holds a web view with id
 * `web_view`, which opens [getWebUrl] once the view is created.
 */
abstract class WebViewFragment : Fragment() {

    /** Set by pages that keep their content clear of the system bars. */
    var addContentPadding: Boolean = false

    lateinit var webView: WebView

    abstract fun getLayoutResId(): Int

    abstract fun getWebUrl(): String

    /** While true, back first steps back through the pages opened in the web view. */
    open fun shouldShowBackButton(): Boolean = true

    /** Called when the web view has finished loading [url]. */
    open fun onPageFinished(view: WebView, url: String) {}

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutResId(), container, false)
        webView = view.findViewById(R.id.web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                this@WebViewFragment.onPageFinished(view, url)
            }
        }
        if (addContentPadding) {
            view.applySystemWindowInsetToPadding()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (shouldShowBackButton() && webView.canGoBack()) {
                    webView.goBack()
                } else {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })
        webView.loadUrl(getWebUrl())
    }
}
