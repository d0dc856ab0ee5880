/*
 * Shows a web page in a WebView screen whose behaviour comes from intent extras written by
 * newIntent: URL, title, cookies, dark styling, toolbar visibility and whether off-domain links
 * leave the app. onCreate inflates the layout and injects dependencies. It then styles the toolbar
 * and system bars and installs a chrome client for fullscreen video, location, camera, image
 * picking and progress. It also installs a web view client whose Listener sends page events back
 * through the presenter's view. The presenter gets this activity as its view before anything
 * loads, and guests see a no-content message instead of the page.
 */
package velrato.android.common.presentation.screen.webpage.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import velrato.android.common.VelratoAppBase
import velrato.android.common.extensions.ExtensionsUtils
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.extensions.showToolbar
import velrato.android.common.extensions.tint
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerActivityComponent
import velrato.android.common.injection.module.ActivityModule
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.screen.webpage.presenter.WebPagePresenter
import velrato.android.common.presentation.widget.inappwebview.InAppWebView
import velrato.android.common.presentation.widget.inappwebview.InAppWebViewClient
import velrato.android.common.presentation.widget.inappwebview.VideoEnabledWebChromeClient
import velrato.android.features.common.databinding.ActivityWebPageBinding
import velrato.android.logging.Logger
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

open class WebPageActivity : BaseActivity(), WebPagePresenter.View {

    @Inject
    lateinit var presenter: WebPagePresenter

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    /**
     * Holds the WebView's file chooser callback from onShowFileChooser until onActivityResult
     * answers it.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Created on first access, which is the setContentView call in onCreate, without
     * synchronization, so it must only be read on the main thread.
     */
    private val binding: ActivityWebPageBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWebPageBinding.inflate(layoutInflater)
    }

    /**
     * Read from the intent once, on first use; false when the extra is absent.
     */
    private val useDarkUi by lazy {
        intent.getBooleanExtra(EXTRA_DARK_UI, false)
    }

    private val hideToolbar by lazy {
        intent.getBooleanExtra(EXTRA_HIDE_TOOLBAR, false)
    }

    /**
     * Open so subclasses can supply their own client. Only when the open-external-links extra is
     * true does the returned client divert URLs; otherwise every URL goes to the plain
     * InAppWebViewClient.
     */
    open fun createInAppWebViewClient(listener: Listener): InAppWebViewClient {
        if (intent.getBooleanExtra(EXTRA_OPEN_EXTERNAL_LINKS_IN_BROWSER, false)) {
            return object : InAppWebViewClient(listener) {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Any URL not starting with "http" counts as external, for example
                    // "mailto:a@b" or "tel:123".
                    val isExternalLink = !url.startsWith("http")
                    // A URL without a host yields "", which fails both domain tests below and so
                    // counts as not ours.
                    val host = Uri.parse(url).host.orEmpty().lowercase()
                    val isNotOurDomain = !(host == "fitnessplatform.example" || host.endsWith(".fitnessplatform.example"))
                    val isSuccessUrl = url.startsWith("fitapp://success")

                    return if (isSuccessUrl) {
                        listener.close()
                        true
                    } else if (isNotOurDomain || isExternalLink) {
                        listener.openExternalUrl(url)
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, url)
                    }
                }
            }
        } else {
            return InAppWebViewClient(listener)
        }
    }

    open fun createComponents() {
        DaggerActivityComponent.builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .activityModule(ActivityModule(this))
            .build()
            .injectWebPageActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        createComponents()

        keyboardHelper.attachToActivity(this)

        if (hideToolbar) {
            binding.toolbar.hide()
        } else {
            val title = intent.getStringExtra(EXTRA_TITLE)
            binding.toolbar.title = title

            if (useDarkUi) {
                binding.toolbar.setBackgroundColor(Color.BLACK)
                binding.toolbar.setTitleTextColor(Color.WHITE)

                binding.toolbar.overflowIcon?.mutate()?.tint(Color.WHITE)
            }

            setSupportActionBar(binding.toolbar)
            // The cancel icon uses the dark variant when either dark flag is true.
            displayCancel(binding.toolbar, useDarkUi || ExtensionsUtils.isFoodTrackerInDarkMode(this))
            binding.toolbar.showToolbar()
        }

        // Show status- and navigation-bar
        applySystemUi()

        // Cookies are accepted unless the extra says otherwise.
        binding.inAppWebView.setAcceptCookies(intent.getBooleanExtra(EXTRA_ACCEPT_COOKIES, true))

        // Inflated without a parent and passed to the chrome client as the view shown while a
        // video loads.
        val loadingVideoView = layoutInflater.inflate(R.layout.view_loading_video, null)

        // Handles fullscreen video, the file chooser, camera and location permissions and the loading progress.
        val client = object : VideoEnabledWebChromeClient(binding.webViewContainer, binding.fullscreenContainer, loadingVideoView, binding.inAppWebView) {

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                val permissions = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                // The origin is allowed and the choice retained only when isGranted; otherwise it
                // is denied and not retained.
                permissionRequester.askPermissions({
                    if (it.isGranted()) {
                        callback?.invoke(origin, true, true)
                    } else {
                        callback?.invoke(origin, false, false)
                    }
                }, *permissions)
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                // Only video capture is handled. A request without it, or with the camera denied,
                // is denied.
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE !in request.resources) {
                    request.deny()
                    return
                }
                // Each video-capture entry triggers a CAMERA request, and on grant only that one
                // resource is granted. Other resources in the same request are not granted.
                for (permissionRequest in request.resources) {
                    if (permissionRequest == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                        permissionRequester.askPermissions({
                            if (it.isGranted()) {
                                request.grant(arrayOf(permissionRequest))
                            } else {
                                request.deny()
                            }
                        }, Manifest.permission.CAMERA)
                    }
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Hides the bar only at 100 percent; showing it again is left to
                // Listener.showLoading.
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                }
            }

            override fun onShowFileChooser(
                view: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                params: WebChromeClient.FileChooserParams?
            ): Boolean {

                // Ignores the page's FileChooserParams and always offers any image through
                // ACTION_GET_CONTENT.
                val intent = Intent().apply {
                    type = "image/*"
                    action = Intent.ACTION_GET_CONTENT
                }

                fileChooserCallback = callback
                startActivityForResult(intent, PERMISSION_REQUEST_CODE)

                // Returning true tells the WebView that fileChooserCallback will be answered
                // later, in onActivityResult.
                return true
            }
        }

        /**
         * Hides the system bars while a video is shown fullscreen and restores them afterwards
         */
        client.setOnToggledFullscreenCallback(object : VideoEnabledWebChromeClient.ToggledFullscreenCallback {
            override fun onToggledFullscreen(fullscreen: Boolean) {
                if (fullscreen) {
                    // On API 30 and up, content is drawn behind the bars and the bars are hidden;
                    // a swipe shows them only transiently. Older versions use the deprecated
                    // immersive-sticky flags to the same end.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        WindowCompat.setDecorFitsSystemWindows(this@WebPageActivity.window, false)

                        this@WebPageActivity.window.insetsController?.let { controller ->
                            controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                            controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                        }
                    } else {
                        @Suppress("DEPRECATION")
                        this@WebPageActivity.window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
                                View.SYSTEM_UI_FLAG_FULLSCREEN or // hide status bar
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    }
                } else {
                    // Leaving fullscreen restores visible, styled bars through the same path
                    // onCreate uses.
                    applySystemUi()
                }
            }
        })
        binding.inAppWebView.setWebChromeClient(client)

        // The Listener wraps the presenter, so page events reach presenter.view, which is assigned
        // below before any URL loads.
        binding.inAppWebView.setWebViewClient(createInAppWebViewClient(Listener(presenter)))
        binding.inAppWebView.settings.loadWithOverviewMode = true
        binding.inAppWebView.settings.useWideViewPort = true
        // Lets page media, such as videos, start playing without a tap.
        binding.inAppWebView.settings.mediaPlaybackRequiresUserGesture = false

        if (useDarkUi) {
            binding.inAppWebView.setBackgroundColor(Color.BLACK)
        }

        val downloadBlobPdfJavascriptInterface = DownloadBlobPdfJavascriptInterface(this)
        // Page scripts can call this object under the name "_BlobPdfDownload".
        binding.inAppWebView.addJavascriptInterface(downloadBlobPdfJavascriptInterface, "_BlobPdfDownload")
        binding.inAppWebView.setDownloadListener(ConnectionButtonClickListener(this))

        binding.inAppWebView.settings.setGeolocationEnabled(true)

        // Must precede loadUrl, because the Listener's callbacks dereference presenter.view as
        // soon as the page starts loading.
        presenter.view = this

        // Guest users never load the URL and get the unsupported-action message instead.
        if (presenter.userDetails.isGuest()) {
            showNoContent()
        } else {
            loadUrl(presenter.url())
        }
    }

    /**
     * Hides both the progress bar and the WebView, so only the message view remains.
     */
    fun showNoContent() {
        hideLoading()
        binding.inAppWebView.hide()
        binding.noContentView.showMessage(null, R.string.apple_test_account_action_unsupported_action)
        binding.noContentView.visibility = View.VISIBLE
    }

    /**
     * Both API paths make the bars visible first; the colours then depend on useDarkUi. It is
     * called from onCreate and whenever fullscreen video ends.
     */
    fun applySystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.show(WindowInsets.Type.systemBars())
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }

        if (useDarkUi) {
            setSystemUI(BaseActivity.SystemUiDisplayOptions.LIGHT_TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
        } else {
            setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        }
    }

    override fun loadUrl(url: String) {
        binding.inAppWebView.loadUrl(url)
    }

    override fun showLoading() {
        binding.progressBar.show()
    }

    override fun hideLoading() {
        binding.progressBar.hide()
    }

    /**
     * Listener.onError also ends here, so the caller receives RESULT_OK both for errors and for
     * the success URL.
     */
    override fun close() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The slide-out animation runs on every finish, including one caused by back navigation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Any exception from the handler is logged and not rethrown, so the screen stays open.
     */
    override fun openExternalUrl(url: String) {
        try {
            externalActionHandler.openUrl(url)
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // On RESULT_OK the single picked URI is wrapped in an array, or null if the result
            // carries no URI. A cancel passes null, which tells the WebView that the chooser
            // closed without a file.
            val results = when {
                resultCode == Activity.RESULT_OK -> data!!.data?.let { arrayOf(it) }
                else -> null // if result is cancelled
            }
            fileChooserCallback?.onReceiveValue(results)
        }
    }

    /**
     * The chrome client handles back first, for example to leave fullscreen video. After that
     * comes the WebView's own history, and the activity closes only when there is no page to go
     * back to.
     */
    override fun onBackPressed() {
        if (binding.inAppWebView.webChromeClient?.onBackPressed() != true) {
            if (binding.inAppWebView.canGoBack()) {
                binding.inAppWebView.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Forwards through presenter.view rather than the activity, so the calls reach whatever view
     * the presenter currently holds.
     */
    inner class Listener(val presenter: WebPagePresenter) : InAppWebView.WebPageListener {

        override fun showLoading() {
            presenter.view.showLoading()
        }

        override fun hideLoading() {
            presenter.view.hideLoading()
        }

        override fun close() {
            presenter.view.close()
        }

        override fun openExternalUrl(url: String) {
            presenter.view.openExternalUrl(url)
        }

        override fun onError() {
            presenter.view.close()
        }
    }

    /**
     * Shows the option to open the page in a browser, unless it is restricted for the app,
     *   disabled through the intent, or the url sets `show_open_in_browser` to 0 or false.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val allowOpenInBrowser = intent.getBooleanExtra(EXTRA_ALLOW_OPEN_IN_BROWSER, true)
        // The pattern matches the launching URL from the intent, not the page being shown.
        // "...?show_open_in_browser=0" and "show_open_in_browser%3Dfalse" (the URL-encoded "=")
        // hide the option, while "=1" keeps it.
        val showOpenInBrowser = !"show_open_in_browser(=|%3D)(0|false)".toRegex().containsMatchIn(currentUrl())

        if (!VelratoAppBase.instance().isOpenInBrowserRestricted() && allowOpenInBrowser && showOpenInBrowser) {
            // The menu is inflated straight into the toolbar; returning false in the other case
            // shows no options menu.
            binding.toolbar.inflateMenu(R.menu.menu_webview_options)
            return super.onCreateOptionsMenu(menu)
        }

        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_open_in_browser) {
            // Opens the URL the screen was launched with, even if the user has navigated elsewhere
            // in the page.
            presenter.externalActionHandler.openInBrowser(currentUrl())
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen again on every resume, using the presenter's URL.
        presenter.analyticsInteractor.trackScreen(presenter.url())
    }

    /**
     * Returns "" when the extra is missing, so the regex and the browser call never see null.
     */
    override fun currentUrl(): String {
        return intent.getStringExtra(EXTRA_URL).orEmpty()
    }

    companion object {
        /**
         * Request code for the image picker started in onShowFileChooser and matched in
         * onActivityResult.
         */
        private const val PERMISSION_REQUEST_CODE = 998
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_DARK_UI = "extra_dark_ui"
        private const val EXTRA_ACCEPT_COOKIES = "extra_accept_cookies"
        private const val EXTRA_ALLOW_OPEN_IN_BROWSER = "extra_allow_open_in_browser"
        private const val EXTRA_OPEN_EXTERNAL_LINKS_IN_BROWSER = "extra_open_external_links_in_browser"
        private const val EXTRA_HIDE_TOOLBAR = "extra_hide_toolbar"

        /**
         * Writes every extra explicitly, so the defaults passed to getBooleanExtra only apply to
         * intents built some other way. The parameter defaults match those fallbacks: cookies on,
         * the open-in-browser option allowed, external links kept in the app, light styling,
         * toolbar shown.
         */
        fun newIntent(
            activity: Activity?,
            url: String,
            title: String,
            acceptCookies: Boolean = true,
            allowOpenInBrowser: Boolean = true,
            openExternalLinksInBrowser: Boolean = false,
            darkUi: Boolean = false,
            hideToolbar: Boolean = false
        ): Intent {
            val intent = Intent(activity, WebPageActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_ACCEPT_COOKIES, acceptCookies)
            intent.putExtra(EXTRA_ALLOW_OPEN_IN_BROWSER, allowOpenInBrowser)
            intent.putExtra(EXTRA_OPEN_EXTERNAL_LINKS_IN_BROWSER, openExternalLinksInBrowser)
            intent.putExtra(EXTRA_DARK_UI, darkUi)
            intent.putExtra(EXTRA_HIDE_TOOLBAR, hideToolbar)
            return intent
        }
    }
}
