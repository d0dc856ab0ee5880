/*
 * Exercises GroupDetailActivity, whose UI is partly Compose, against the test server: loading
 * posts, joining and leaving, dropping a deleted post and showing membership after reopening. The
 * two click helpers walk the view tree to each Compose root and then through its semantics tree.
 * They click the first node that shows the given text, using the nearest OnClick action on that
 * node or its parents. After each step, settle waits until the view model state or the server
 * reflects the change.
 */
package velrato.android.virtuagym.presentation.screen.group.detail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailActivity
import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailBottomSheetClick
import velrato.android.virtuagym.presentation.screen.group.detail.view.OpenSocialUpdateAction
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub
import velrato.android.virtuagym.start.settle

/** A group's detail shows its posts from the server; joining adds the user to the group, leaving takes them out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class GroupDetailActivityTest {

    private val server = AppStart.server

    /**
     * Returns true once some node below view has been clicked; a branch that is neither a Compose
     * root nor a ViewGroup ends with false.
     */
    private fun click(view: View, text: String): Boolean {
        if (view is ViewRootForTest) return click(view.semanticsOwner.unmergedRootSemanticsNode, text)
        return view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }
    }

    private fun click(node: SemanticsNode, text: String): Boolean {
        // A node shows the text when any of its Text values equals it exactly; the tree is
        // unmerged, so text held only by descendants is not counted here.
        val shows = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        // Text often sits on a child of the clickable node, so the OnClick action is searched from
        // this node up through its parents.
        val onClick = generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
        // Returns the OnClick action's Boolean as the result of the whole search.
        if (shows && onClick != null) return onClick()
        return node.children.any { click(it, text) }
    }

    @Test
    fun theDetailShowsThePostsAndJoiningAddsTheUser() {
        AppStart.signUp("group-poster@example.com")
        AppStart.signUp("group-reader@example.com")
        AppStart.logIn("group-reader@example.com")
        val clubId = joinNewClub("Harbour Gym")
        val groupId = server.addClubItem("group", clubId, JSONObject().put("name", "Morning runners").put("joinable", true))
        server.postGroupMessage("group-poster@example.com", groupId, "Ten kilometres before breakfast")
        AppStart.online()

        // The way the community tab's group cards open a group.
        val intent = Intent().putExtra(Navigator.EXTRA_GROUP_ID, groupId.toInt())
        val activity = AppStart.launch(GroupDetailActivity::class.java.name, intent) as GroupDetailActivity
        settle { "Ten kilometres before breakfast" in AppStart.screenText(activity) }
        assertTrue(AppStart.screenText(activity).toString(), "Ten kilometres before breakfast" in AppStart.screenText(activity))

        val readerId = server.userId("group-reader@example.com")
        // The join text must lead to a clickable node; otherwise assertTrue fails before anything
        // is awaited.
        assertTrue(click(activity.window.decorView, activity.getString(R.string.social_group_ask_invite)))
        settle { activity.viewModel.currentState().group?.isMember == true }
        // The server now lists the reader as the group's only member.
        assertEquals(listOf(readerId), server.clubItemMembers("group", groupId))

        // The group's options sheet offers leaving.
        GroupDetailBottomSheetClick(activity.lifecycleScope, activity.viewModel)(0)
        // Index 0 of the options sheet is used as the leave action, after which the server lists
        // no members.
        settle { activity.viewModel.currentState().group?.isMember == false }
        assertEquals(emptyList<Long>(), server.clubItemMembers("group", groupId))
    }

    @Test
    fun aPostDeletedInItsDetailLeavesTheGroup() {
        val reader = "group-reader${System.nanoTime()}@example.com"
        AppStart.signUp(reader)
        AppStart.logIn(reader)
        val clubId = joinNewClub("Quay Gym")
        val groupId = server.addClubItem("group", clubId, JSONObject().put("name", "Evening rowers").put("joinable", true))
        server.postGroupMessage(reader, groupId, "Rowing at six")
        AppStart.online()
        // Built with Robolectric's controller instead of AppStart.launch, so the test can take the
        // activity through pause, stop and destroy at the end.
        val controller = Robolectric.buildActivity(GroupDetailActivity::class.java,
            Intent(AppStart.application(), GroupDetailActivity::class.java).putExtra(Navigator.EXTRA_GROUP_ID, groupId.toInt())).setup()
        val activity = controller.get()
        settle { activity.viewModel.currentState().socialUpdates.isNotEmpty() }

        val post = activity.viewModel.currentState().socialUpdates.single()
        // Opening the post starts its detail for a result; the returned result carries the same
        // post as extra_deleted_stream_item, and the test waits for socialUpdates to become empty.
        OpenSocialUpdateAction(activity.viewModel, post)()
        val detail = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_OK, Intent().putExtra("extra_deleted_stream_item", StreamItem(post)))
        settle { activity.viewModel.currentState().socialUpdates.isEmpty() }

        assertTrue(activity.viewModel.currentState().socialUpdates.isEmpty())
        controller.pause().stop().destroy()
    }

    @Test
    fun aJoinedGroupOpenedAgainShowsTheUserAsMember() {
        AppStart.signUp("group-joiner@example.com")
        AppStart.logIn("group-joiner@example.com")
        val clubId = joinNewClub("Dock Gym")
        val groupId = server.addClubItem("group", clubId, JSONObject().put("name", "Lunch lifters").put("joinable", true))
        AppStart.online()
        val intent = Intent(AppStart.application(), GroupDetailActivity::class.java).putExtra(Navigator.EXTRA_GROUP_ID, groupId.toInt())
        val controller = Robolectric.buildActivity(GroupDetailActivity::class.java, intent).setup()
        val first = controller.get()
        settle { first.viewModel.currentState().group != null }
        // Runs pending main-thread work, so the Compose tree holds the join text before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(click(first.window.decorView, first.getString(R.string.social_group_ask_invite)))
        // The user goes back as soon as the server has the join, before the screen hears back from it.
        shadowOf(Looper.getMainLooper()).idle()
        // Polls the server up to 500 times, 20 ms apart (about ten seconds), without idling the
        // main looper, then destroys the activity.
        repeat(500) { if (server.clubItemMembers("group", groupId).isEmpty()) Thread.sleep(20) }
        assertEquals(listOf(server.userId("group-joiner@example.com")), server.clubItemMembers("group", groupId))
        controller.pause().stop().destroy()

        // The reopened instance is new, so its membership state has to come from its own load.
        val again = AppStart.launch(GroupDetailActivity::class.java.name, intent) as GroupDetailActivity
        settle { again.viewModel.currentState().group?.isMember == true }
        assertTrue(again.viewModel.currentState().group?.isMember == true)
        // For a member, the join text must no longer be on screen.
        assertTrue(again.getString(R.string.social_group_ask_invite) !in AppStart.screenText(again))
    }
}
