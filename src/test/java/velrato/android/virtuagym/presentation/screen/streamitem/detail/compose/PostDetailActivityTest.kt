package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.start.AppStart

/** A post opened from the stream shows its comments; a comment and a like reach the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PostDetailActivityTest {

    private val server = AppStart.server
    /**
     * The stamp makes both addresses and every post text unique to this run, so each single()
     * lookup on the server items finds one match.
     */
    private val stamp = System.nanoTime()
    private val friend = "detail-friend$stamp@example.com"
    private val reader = "detail-reader$stamp@example.com"

    /** The friend's update, opened as the stream opens it: through the navigator's intent. */
    private fun openUpdate(text: String, verified: Boolean = true): PostDetailActivity {
        AppStart.signUp(friend)
        // The update is created on the server for the friend; its id is what the repository
        // fetches below.
        val updateId = server.addChallengeUpdate(friend, 7, text)
        AppStart.signUp(reader)
        AppStart.logIn(reader)
        AppStart.online()
        // With verified false the reader's address stays unverified, which the comment test relies
        // on.
        if (verified) server.verifyEmail(reader)
        // The reader's server id is stored as profile.userid before the screen opens.
        VelratoAppBase.prefs.setInt(server.userId(reader).toInt(), "profile.userid")
        // The update is fetched as the app would, with the repository given the test's Retrofit
        // client and a mapper; the cast fails unless the call succeeded.
        val update = runBlocking {
            SocialUpdateApiRepository().apply {
                retrofitApiClient = AppStart.retrofitApiClient()
                socialUpdateMapper = SocialUpdateMapper()
            }.getSocialUpdate(updateId) as ApiResult.Success
        }.data
        // A plain activity plays the stream; the navigator starts the detail from it and the
        // shadow hands back that intent.
        val stream = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator().apply { activity = stream }.openStreamItem(StreamItem(update), true)
        val intent = shadowOf(stream).nextStartedActivity
        return AppStart.launch(intent.component!!.className, intent) as PostDetailActivity
    }

    @Test
    fun aPostShowsItsCommentsAndAWrittenCommentReachesTheServer() {
        val activity = openUpdate("Morning swim done $stamp")
        waitUntil({ AppStart.screenText(activity).toString() }) {
            activity.viewModel.currentState().commentsResult is ApiResult.Success && "Morning swim done $stamp" in AppStart.screenText(activity)
        }

        // The comment input is the first node in pre-order that accepts SetText.
        val input = find(root(activity)) { it.config.contains(SemanticsActions.SetText) }!!
        input.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Great pace"))
        // The tree is searched again by id because the node captured above keeps its old config.
        waitUntil { find(root(activity)) { it.id == input.id }?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "Great pace" }
        val typed = find(root(activity)) { it.id == input.id }!!
        assertEquals("Great pace", typed.config.getOrNull(SemanticsProperties.EditableText)?.text)
        // The send button sits right of the input field.
        val send = all(root(activity)).first { node ->
            node.config.contains(SemanticsActions.OnClick) && node.boundsInRoot.left >= typed.boundsInRoot.right &&
                node.boundsInRoot.top < typed.boundsInRoot.bottom && node.boundsInRoot.bottom > typed.boundsInRoot.top
        }
        send.config[SemanticsActions.OnClick].action!!.invoke()

        // Reads the comments array of the one server update with this text; optJSONArray gives
        // null when the update has none.
        val comments = { server.socialItems("update").single { it.optString("message") == "Morning swim done $stamp" }.optJSONArray("comments") }
        // If the wait times out, the message shows the submit result and the server comments.
        waitUntil({ "${activity.viewModel.currentState().submitResult} ${comments()}" }) { comments()?.length() == 1 }
        // The comments follow the post; the list is scrolled to its end as a person would.
        waitUntil({ AppStart.screenText(activity).toString() }) {
            val list = find(root(activity)) { it.config.contains(SemanticsActions.ScrollToIndex) }!!
            // Without collection info the row count falls back to 1, so the scroll goes to index
            // 0; with 4 rows it goes to index 3.
            val rows = list.config.getOrNull(SemanticsProperties.CollectionInfo)?.rowCount ?: 1
            list.config[SemanticsActions.ScrollToIndex].action!!.invoke(maxOf(rows - 1, 0))
            idle()
            "Great pace" in AppStart.screenText(activity)
        }
        assertEquals("Great pace", comments()!!.getJSONObject(0).getString("comment"))
        // The comment must be recorded under the reader's server id.
        assertEquals(server.userId(reader), comments()!!.getJSONObject(0).getLong("user_id"))
        assertTrue("Great pace" in AppStart.screenText(activity))
    }

    @Test
    fun aLikeTogglesOnTheServerAndOnTheScreen() {
        val activity = openUpdate("Evening run done $stamp")
        // The like control is tapped only once the likers have loaded.
        waitUntil { activity.viewModel.currentState().likersResult is ApiResult.Success }
        // Counts likes on the server copy, 0 when the update has no likes array.
        val likes = { server.socialItems("update").single { it.optString("message") == "Evening run done $stamp" }.optJSONArray("likes")?.length() ?: 0 }

        // The control reads 0 before the first tap and 1 before the second.
        clickLikes(activity, "0")
        // The first tap must add one server like and show the only-you likers text.
        waitUntil { likes() == 1 && activity.getString(velrato.android.virtuagym.pro.gymnasium.R.string.likers_only_you) in AppStart.screenText(activity) }
        assertEquals(1, likes())
        assertTrue(activity.viewModel.currentState().isLiked)

        // A second tap within half a second is taken as the same tap.
        Thread.sleep(500)
        clickLikes(activity, "1")
        // The second tap must take the like back both on the server and in the view model state.
        waitUntil({ "${likes()} ${activity.viewModel.currentState().isLiked} ${AppStart.screenText(activity)}" }) {
            likes() == 0 && !activity.viewModel.currentState().isLiked
        }
        assertEquals(0, likes())
    }

    @Test
    fun aCommentOfAnUnverifiedAddressAsksToVerifyIt() {
        val activity = openUpdate("Yoga class done $stamp", verified = false)
        waitUntil { activity.viewModel.currentState().commentsResult is ApiResult.Success }

        // The comment goes straight through the view model, not through the input field.
        runBlocking { activity.viewModel.sendComment("Well done") }
        idle()

        assertEquals(PostDetailViewModel.DialogType.EMAIL_NOT_VERIFIED, activity.viewModel.currentState().dialogType)
        // The unverified reader's comment must not reach the server.
        assertEquals(0, server.socialItems("update").single { it.optString("message") == "Yoga class done $stamp" }.optJSONArray("comments")?.length() ?: 0)
    }

    /** Taps the like control, the clickable row that shows the like count. */
    private fun clickLikes(activity: PostDetailActivity, count: String) {
        // Idles first so the tree reflects the latest state.
        idle()
        // Matches the first clickable node with a direct child showing the count, so text deeper
        // down does not qualify.
        val node = find(root(activity)) { node ->
            node.config.contains(SemanticsActions.OnClick) && node.children.any { child ->
                child.config.getOrNull(SemanticsProperties.Text)?.any { it.text == count } == true
            }
        } ?: error("no like control showing $count in ${AppStart.screenText(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun root(activity: Activity): SemanticsNode =
        composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode

    /**
     * Searches the view tree depth-first; the first ViewRootForTest found is the Compose root, and
     * null if there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Pre-order search: a matching node wins over its children, and children are tried in order.
     */
    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        node.takeIf(match) ?: node.children.firstNotNullOfOrNull { find(it, match) }

    /**
     * Flattens the tree in pre-order, each node before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles and sleeps 20 ms per turn for up to 30 s. The final assert checks the condition once
     * more, and the message is built from the state at that point.
     */
    private fun waitUntil(message: () -> String = { "" }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(message(), condition())
    }
}
