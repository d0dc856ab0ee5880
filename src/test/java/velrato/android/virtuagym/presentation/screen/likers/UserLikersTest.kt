/*
 * Signs up two accounts, logs in as the fan and opens the runner's profile by user id. It taps the
 * like button, waits until the profile's state counts one like, then taps the "likes" text, which
 * must start UserLikersActivity. That same intent builds the likers screen, whose text must
 * include the fan's username. The helpers search the Compose semantics tree under the window's
 * decor view and fire the OnClick action of the nearest clickable node.
 */
package velrato.android.virtuagym.presentation.screen.likers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.likers.user.view.UserLikersActivity
import velrato.android.virtuagym.presentation.screen.profile.UserProfileActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.semanticsNode
import velrato.android.virtuagym.start.settle

/** A like given on a user's profile shows in that profile's likers, which its likes count opens. */
@RunWith(RobolectricTestRunner::class)
class UserLikersTest {

    /**
     * One nanoTime stamp is shared by both emails. Each test instance gets new accounts, and the
     * two differ only by their prefix.
     */
    private val stamp = System.nanoTime()
    private val fan = "fan$stamp@example.com"
    private val runner = "runner$stamp@example.com"

    @Test
    fun aProfilesLikesCountListsWhoLikedIt() {
        AppStart.application()
        AppStart.signUp(runner)
        AppStart.signUp(fan)
        AppStart.logIn(fan)
        AppStart.online()
        val intent = Intent(AppStart.application(), UserProfileActivity::class.java)
            .putExtra(Navigator.EXTRA_USER_ID, AppStart.server.userId(runner).toInt())
        val controller = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup()
        val profile = controller.get() as UserProfileActivity
        // Waits for both the loaded profile and a node whose description contains "like_button".
        settle { profile.viewModel.currentState().profile != null && node(profile) { it.describes("like_button") } != null }

        click(node(profile) { it.describes("like_button") }!!)
        // One like is expected because the runner is a freshly signed-up account, liked only by
        // the fan here.
        settle { profile.viewModel.currentState().profile?.nrLikes == 1 }
        val likes = profile.getString(R.string.likes)
        // Matches a node with a Text entry exactly equal to the localized likes string. That node
        // may not be clickable itself, and click climbs to one that is.
        click(node(profile) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == likes } == true }!!)
        // The started intent is captured before the profile is torn down, and checked after.
        val opened = shadowOf(profile).nextStartedActivity
        controller.pause().stop().destroy()
        assertEquals(UserLikersActivity::class.java.name, opened.component?.className)

        // Building from the captured intent hands its extras to the likers screen unchanged.
        val likers = Robolectric.buildActivity(UserLikersActivity::class.java, opened).setup()
        val name = AppStart.server.user(fan).getString("username")
        settle { name in AppStart.screenText(likers.get()) }
        assertTrue(AppStart.screenText(likers.get()).toString(), name in AppStart.screenText(likers.get()))
        likers.pause().stop().destroy()
        // Runs whatever the teardown left queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Uses contains, so a longer description still matches. A node with no description gives an
     * empty list and returns false.
     */
    private fun SemanticsNode.describes(text: String) = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.contains(text) }

    private fun node(activity: Activity, test: (SemanticsNode) -> Boolean) = semanticsNode(activity.window.decorView, test = test)

    /** Taps the node, or the clickable row around it. */
    private fun click(node: SemanticsNode) {
        // Walks from the node up through its parents to the first one carrying OnClick, and
        // invokes that action. If no node on the way up is clickable, first throws
        // NoSuchElementException.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
