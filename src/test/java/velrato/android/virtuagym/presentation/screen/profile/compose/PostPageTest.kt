/*
 * Opens the signed-in user's own profile against the test server and checks that it shows the
 * user's post. It then taps the write-post entry and checks that the composer was started for a
 * result. The test builds the composer from that same intent, types a message into its text field,
 * and sends it. It checks that the message reached the server's social items. Each screen is
 * destroyed before the next is built or the test ends.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity
import velrato.android.virtuagym.presentation.screen.profile.UserProfileActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.semanticsNode

/** One's own profile against the REST server stand-in: the posts page shows the posts, and its write-post entry opens the composer that sends a post. */
// A tall screen, so that the list below the collapsing header has room for the post.
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class PostPageTest {

    private val stamp = System.nanoTime()
    private val email = "writer$stamp@example.com"

    @Before
    fun signUp() {
        AppStart.application()
        AppStart.signUp(email)
        // The account's email is verified on the server before the post and the login.
        AppStart.server.verifyEmail(email)
        AppStart.server.postOnTimeline(email, "Rowed 2 km $stamp")
        AppStart.logIn(email)
        // Storing the server id as the local profile id makes the profile opened below the user's
        // own, which is where the write-post entry appears.
        VelratoAppBase.prefs.setInt(AppStart.server.userId(email).toInt(), "profile.userid")
        AppStart.online()
    }

    @Test
    fun showsOwnPostsAndTheWritePostEntrySendsAPost() {
        val intent = Intent(AppStart.application(), UserProfileActivity::class.java)
            .putExtra(Navigator.EXTRA_USER_ID, AppStart.server.userId(email).toInt())
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup()
        waitFor { AppStart.screenText(profile.get()).any { it.contains("Rowed 2 km $stamp") } }

        click(profile.get(), profile.get().getString(R.string.write_a_post_hint))
        // Taking the started intent removes it from the activity's queue. It is checked for the
        // composer class and then reused to build that screen.
        val opened = shadowOf(profile.get()).nextStartedActivityForResult.intent
        assertEquals(ComposePostActivity::class.java.name, opened.component?.className)
        // The profile is destroyed before the composer is built, so its Compose recomposer does
        // not keep running alongside the new screen.
        profile.pause().stop().destroy()

        val composer = Robolectric.buildActivity(ComposePostActivity::class.java, opened).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The first node that accepts SetText is taken as the post's text field.
        val field = semanticsNode(composer.get().window.decorView) { it.config.contains(SemanticsActions.SetText) } ?: error("no text field")
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("Swam 1 km $stamp"))
        // The send control is the node whose text equals the post_header_title string.
        click(composer.get(), composer.get().getString(R.string.post_header_title))
        waitFor { composer.get().isFinishing }
        assertTrue(AppStart.server.socialItems("message").any { it.optString("message") == "Swam 1 km $stamp" })
        composer.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the node that shows [text]. */
    private fun click(activity: Activity, text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        // The search runs on the merged semantics tree, so a button's text is merged into the
        // clickable node and both conditions can hold on one node.
        val button = semanticsNode(activity.window.decorView, merged = true) {
            it.config.contains(SemanticsActions.OnClick) &&
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text }
        } ?: error("nothing shows $text on ${AppStart.screenText(activity)}")
        button.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
