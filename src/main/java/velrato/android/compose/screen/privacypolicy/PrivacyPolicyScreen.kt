/*
 * Shows a web page at a given address inside a scaffold with a top bar, and covers it with a
 * brand-colored loader while the page loads. The WebView client's callbacks write to a remembered
 * boolean state: a page start sets it and a page finish clears it. Each change causes a
 * recomposition that adds or removes the loader. The top bar's back arrow hands control to the
 * hosting activity's back handling.
 */
package velrato.android.compose.screen.privacypolicy

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.CustomTopAppBar
import velrato.android.compose.components.BrandAwareLoader
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun PrivacyPolicyScreen(privacyPolicyUrl: String, title: String, primaryColor: PrimaryColor) {
    // Requires the host context to be an AppCompatActivity, because the back arrow calls its
    // onBackPressed.
    val context = LocalContext.current as AppCompatActivity
    // Starts false, so no loader shows until the WebView reports a page start; remember keeps the
    // flag across recompositions.
    val progressVisibility = remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            CustomTopAppBar(
                title = title,
                navigationIconColorRes = R.color.fg_text_primary,
                navigationIconRes = R.drawable.ic_arrow_back_white_24dp,
                onClick = { context.onBackPressed() },
            )
        },
        backgroundColor = colorResource(id = R.color.bg_screen_primary)
    ) { paddingValues ->
        AndroidView(
            factory = {
                val webView = WebView(it)
                webView.settings.javaScriptEnabled = true
                webView.webViewClient = object : WebViewClient() {
                    // Clearing the flag here removes the loader once the page has finished
                    // loading.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        progressVisibility.value = false
                    }

                    // Setting the flag here shows the loader whenever a new page begins loading,
                    // including navigations inside the WebView.
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        progressVisibility.value = true
                    }
                }
                webView.settings.loadWithOverviewMode = true
                webView.settings.useWideViewPort = true
                webView.settings.setSupportZoom(true)
                webView
            },
            modifier = Modifier.padding(paddingValues),
            update = { webView -> webView.loadUrl(privacyPolicyUrl) }
        )
        // While the flag is true, the loader fills the content area.
        if (progressVisibility.value) {
            BrandAwareLoader(modifier = Modifier.fillMaxSize(), color = primaryColor)
        }
    }
}
