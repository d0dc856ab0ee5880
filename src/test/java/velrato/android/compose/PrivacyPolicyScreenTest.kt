/*
 * Shows the privacy policy screen on a plain activity and checks three things. Robolectric's
 * WebView shadow must record the given URL as loaded, JavaScript must be on, and the top-left
 * action must finish the activity. An empty compose rule is used because the content is set on the
 * test's own activity rather than by the rule.
 */
package velrato.android.compose

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.screen.privacypolicy.PrivacyPolicyScreen

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun theScreenLoadsThePolicyUrlAndItsBackButtonClosesIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContent { PrivacyPolicyScreen("https://example.org/privacy", "Privacy", PrimaryColor(activity)) }
        rule.onNodeWithText("Privacy").assertExists()
        // The WebView is a classic view embedded in the composition, so it is found by walking the
        // decor view; !! fails the test if none exists.
        val webView = findWebView(activity.window.decorView)!!
        // The shadow records the last loadUrl call without any network access.
        assertEquals("https://example.org/privacy", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        rule.onNodeWithContentDescription("top_left_action").performClick()
        // isFinishing shows that finish() was called; the activity is not yet destroyed at this
        // point.
        assertTrue(activity.isFinishing)
    }

    /**
     * Returns the first WebView found depth-first, or null when the tree holds none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
