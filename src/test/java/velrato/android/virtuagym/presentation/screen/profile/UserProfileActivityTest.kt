/*
 * Opens another user's profile screen against the test server and checks its behaviour through the
 * screen's view model state and its Compose semantics tree. The setup signs up two fresh accounts,
 * posts once as the runner, and logs in as the viewer. The tests cover following and unfollowing,
 * the blocked message, reloading posts after the composer returns, a gallery result with no image,
 * and the followers count opening the followers screen. Because the server and the screen work
 * asynchronously, every check polls through waitFor. Each test destroys its activity at the end so
 * that later Compose screens in the same JVM can still be laid out.
 */
package velrato.android.virtuagym.presentation.screen.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.screen.followers.view.UserFollowersActivity
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.semanticsNode

/**
 * Another user's profile against the REST server stand-in: their posts show, the follow button follows and unfollows,
 * and the followers count opens the user's followers.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileActivityTest {

    /**
     * JUnit creates a new instance for every test, so each test gets its own nanoTime stamp. That
     * gives it accounts and post texts no other test shares.
     */
    private val stamp = System.nanoTime()
    private val viewer = "viewer$stamp@example.com"
    private val runner = "runner$stamp@example.com"

    @Before
    fun signUp() {
        AppStart.application()
        AppStart.signUp(viewer)
        AppStart.signUp(runner)
        // The runner posts before the viewer logs in. The stamp in the text lets the checks find
        // this test's post.
        AppStart.server.postOnTimeline(runner, "Morning swim done $stamp")
        AppStart.logIn(viewer)
        AppStart.online()
    }

    @Test
    fun showsTheUsersPostsAndFollowsAndUnfollowsThem() {
        val intent = Intent(AppStart.application(), UserProfileActivity::class.java)
            .putExtra(Navigator.EXTRA_USER_ID, AppStart.server.userId(runner).toInt())
        // Built here, not through AppStart.launch, so that the screen is destroyed at the end: its
        // recomposer would otherwise keep later Compose screens in the same JVM from being laid out.
        val controller = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup()
        val activity = controller.get()

        // The posts are checked in the screen's state: under Robolectric the list below the collapsing
        // header is not always placed after other Compose screens ran in the same JVM.
        val state = { (activity as UserProfileActivity).viewModel.currentState() }
        waitFor { state().posts.any { it.message.contains("Morning swim done $stamp") } }
        // The header shows the user's name.
        waitFor { AppStart.screenText(activity).contains(state().profile?.userDisplayname) }

        click(activity, "follow_button")
        // The follow is first confirmed on the server and only then in the screen's state, so the
        // second tap is made on an up-to-date button.
        waitFor { AppStart.server.isFollowing(viewer, runner) }
        // Once the screen shows the follow, a second tap takes it back.
        val profile = { state().profile }
        // A follower count of exactly 1 holds because the runner's account is new and only the
        // viewer follows it.
        waitFor { profile()?.userFollowing == true && profile()?.nrFollowers == 1 }
        click(activity, "follow_button")
        waitFor { !AppStart.server.isFollowing(viewer, runner) }
        assertFalse(AppStart.server.isFollowing(viewer, runner))
        controller.pause().stop().destroy()
        // Running the looper after destroy lets the teardown work queued by the activity finish
        // before the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBlockedUserShowsTheBlockedMessageInsteadOfTheirPosts() {
        val userId = AppStart.server.userId(runner).toInt()
        // The block is made before the screen is built, so its first load already sees the runner
        // as blocked.
        BlockUserInteractor().blockUser(userId)
        val intent = Intent(AppStart.application(), UserProfileActivity::class.java).putExtra(Navigator.EXTRA_USER_ID, userId)
        val controller = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup()
        val activity = controller.get()
        val name = { (activity as UserProfileActivity).viewModel.currentState().profile?.userDisplayname }
        waitFor { name() != null && AppStart.screenText(activity).contains("You have blocked ${name()}.") }
        assertFalse(AppStart.screenText(activity).any { it.contains("Morning swim done $stamp") })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPostWrittenFromTheProfileShowsInItOnReturn() {
        val intent = Intent(AppStart.application(), UserProfileActivity::class.java)
            .putExtra(Navigator.EXTRA_USER_ID, AppStart.server.userId(runner).toInt())
        val controller = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup()
        val activity = controller.get() as UserProfileActivity
        waitFor { activity.viewModel.currentState().posts.isNotEmpty() }

        activity.viewModel.navigator.openPostEditor(false)
        // The view model's navigator starts the composer for a result. This call takes that
        // started intent off the activity's queue.
        val composer = shadowOf(activity).nextStartedActivityForResult
        // The composer sent the post and reports back with its result code 9.
        AppStart.server.postOnTimeline(runner, "Evening ride $stamp")
        // The new post is put on the server before the result arrives, so the reload that the
        // result triggers can find it.
        shadowOf(activity).receiveResult(composer.intent, 9, null)

        waitFor { activity.viewModel.currentState().posts.any { it.message.contains("Evening ride $stamp") } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aGalleryPickWithoutAnImageShowsTheErrorInsteadOfCrashing() {
        val intent = Intent(AppStart.application(), UserProfileActivity::class.java)
            .putExtra(Navigator.EXTRA_USER_ID, AppStart.server.userId(viewer).toInt())
        val controller = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup()
        val activity = controller.get()
        // The write-post widget's photo sheet starts the gallery under request code 40.
        val gallery = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        activity.startActivityForResult(gallery, 40)
        // An OK result whose Intent carries no data stands for a pick that returned no image.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, Intent())

        assertEquals(activity.getString(R.string.custom_picture_error), ShadowToast.getTextOfLatestToast())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFollowersCountOpensTheUsersFollowers() {
        val userId = AppStart.server.userId(runner).toInt()
        val intent = Intent(AppStart.application(), UserProfileActivity::class.java).putExtra(Navigator.EXTRA_USER_ID, userId)
        val controller = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup()
        val activity = controller.get()
        val followers = activity.getString(R.string.followers)
        // Matches a node whose text list holds exactly the localized followers label.
        val isFollowers = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == followers } == true }
        waitFor { semanticsNode(activity.window.decorView, test = isFollowers) != null }
        var stat = semanticsNode(activity.window.decorView, test = isFollowers)
        // The label's own node may have no click action, so the loop climbs parents to the first
        // one that carries OnClick. That is the stat's tappable container.
        while (stat != null && SemanticsActions.OnClick !in stat.config) stat = stat.parent
        stat!!.config[SemanticsActions.OnClick].action!!()

        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(UserFollowersActivity::class.java.name, opened.component?.className)
        // The followers screen receives the user's id under extra_remote_group_id. The default of
        // 0 makes a missing extra fail the check.
        assertEquals(userId, opened.getIntExtra("extra_remote_group_id", 0))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Taps the first semantics node whose content description contains the given text. If none
     * exists it fails with the screen's text, and afterwards it runs the main looper so the tap's
     * effects are applied.
     */
    private fun click(activity: Activity, description: String) {
        val button = semanticsNode(activity.window.decorView) {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description)
        } ?: error("no $description on ${AppStart.screenText(activity)}")
        button.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls the condition for up to 10 s. Each round runs the queued main-looper tasks, then
     * sleeps 20 ms so background threads such as network calls can progress. A final assertTrue
     * fails the test if the time ran out.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
