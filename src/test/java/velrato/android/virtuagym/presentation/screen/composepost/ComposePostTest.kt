/*
 * Drives the compose-post screen under Robolectric against AppStart.server. Each test signs up a
 * fresh address, logs in, stores the server's user id in prefs and goes online, then launches
 * ComposePostActivity with "Ran 5 km today" in its intent. A tap goes through the Compose
 * semantics tree: composeRoot finds the ViewRootForTest under the decor view, find walks its nodes
 * for a clickable node showing the given text, and click invokes that node's OnClick action.
 * awaitUntil then pumps the main looper until the screen finishes or reports an error, and the
 * server's stored messages are checked.
 */
package velrato.android.virtuagym.presentation.screen.composepost

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.ApiResult
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** Writing a post and sending it to the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ComposePostTest {

    /**
     * The nanosecond stamp makes each test instance's address unique, so sign-up does not collide
     * with accounts AppStart.server kept from earlier tests.
     */
    private val stamp = System.nanoTime()
    private val email = "poster$stamp@example.com"

    @Before
    fun signUpAndWire() {
        AppStart.application()
        AppStart.signUp(email)
        AppStart.logIn(email)
        // Stores the server-assigned id, a Long narrowed to Int, under "profile.userid" in the
        // app's prefs.
        VelratoAppBase.prefs.setInt(AppStart.server.userId(email).toInt(), "profile.userid")

        AppStart.online()

        val retrofitFactory = AppStart.retrofitFactory()
    }

    private fun launch(): ComposePostActivity = AppStart.launch(
        ComposePostActivity::class.java.name,
        Intent().putExtra(Navigator.EXTRA_MESSAGE_TEXT, "Ran 5 km today"),
    ) as ComposePostActivity

    @Test
    fun aWrittenPostIsSentToTheUsersOwnTimelineAndTheScreenCloses() {
        // Only this test verifies the address; the other test leaves it unverified and expects the
        // send to fail.
        AppStart.server.verifyEmail(email)
        val activity = launch()

        // The header title is the text of the clickable node that sends; find takes the first node
        // showing it that also carries OnClick.
        click(activity, activity.getString(R.string.post_header_title))
        awaitUntil { activity.isFinishing }

        // single fails if the text was stored zero times or more than once, so a duplicate send
        // fails too; author and target must both be the poster.
        val posted = AppStart.server.socialItems("message").single { it.optString("message") == "Ran 5 km today" }
        assertEquals(AppStart.server.userId(email), posted.getLong("target_user_id"))
        assertEquals(AppStart.server.userId(email), posted.getLong("user_id"))
    }

    @Test
    fun anUnverifiedAddressIsRefusedAndTheScreenStaysOpen() {
        val activity = launch()

        click(activity, activity.getString(R.string.post_header_title))
        // Waits for the view model's send result to become ApiResult.Error rather than for
        // finishing, since the screen must stay open.
        awaitUntil { activity.viewModel.currentState().sendMessageApiResult is ApiResult.Error }

        assertFalse(activity.isFinishing)
        // The server must hold no message authored by this user.
        assertFalse(AppStart.server.socialItems("message").any { it.optLong("user_id") == AppStart.server.userId(email) })
    }

    /** Taps the node that shows [text], as a finger on the screen would. */
    private fun click(activity: ComposePostActivity, text: String) {
        // Idles the main looper first so pending composition has run and the semantics tree holds
        // current nodes.
        shadowOf(Looper.getMainLooper()).idle()
        val root = composeRoot(activity.window.decorView) ?: error("no compose content")
        val node = find(root.semanticsOwner.rootSemanticsNode, text) ?: error("nothing shows $text")
        // Calls the action directly instead of dispatching a touch; the !! fails if OnClick has no
        // action.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Depth-first search of the view tree: the first ViewRootForTest found wins, or null when
     * there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Pre-order search: a node matches when any of its Text values equals text and it carries
     * OnClick; otherwise the first matching descendant is returned.
     */
    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.contains(SemanticsActions.OnClick) }
            ?: node.children.firstNotNullOfOrNull { find(it, text) }

    /** Lets the post's request finish and its answer reach the screen. */
    private fun awaitUntil(condition: () -> Boolean) {
        // Polls for up to 10 s, idling the main looper and sleeping 20 ms per round so background
        // work can post its result.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checks once more after the loop so a timeout fails the test instead of passing silently.
        assertTrue(condition())
    }
}
