/*
 * Tests the audience of ComposePostActivity's Compose screen, found and tapped through semantics
 * nodes. Screens are opened through the OpenedScreens rule. Each test sets the audience in one of
 * two ways: by picking a group or friend in the search the composer starts, or by having a group
 * page or user profile hand the audience over in the composer's intent. It then posts the fixed
 * message and reads the matching post from the server to check group_id or target_user_id. A
 * picker's result is passed back to the composer by hand with receiveResult.
 */
package velrato.android.virtuagym.presentation.screen.composepost

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity
import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailActivity
import velrato.android.virtuagym.presentation.screen.groupsearch.view.GroupSearchActivity
import velrato.android.virtuagym.presentation.screen.profile.UserProfileActivity
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view.SearchUsersActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.OpenedScreens
import velrato.android.virtuagym.start.joinNewClub
import velrato.android.virtuagym.start.semanticsNode
import velrato.android.virtuagym.start.settle

/** The composer's audience: a group or friend picked in its searches, or handed over by a group's or a user's page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ComposePostAudienceTest {

    private val server = AppStart.server
    /**
     * stamp makes the addresses and the message text unique per test, so posted() finds only this
     * test's post.
     */
    private val stamp = System.nanoTime()
    private val writer = "writer$stamp@example.com"
    private val friend = "friend$stamp@example.com"

    @get:Rule
    val screens = OpenedScreens()

    /**
     * Before each test, the friend and writer accounts are made. The writer's email is verified,
     * the writer follows the friend, and the writer is logged in with its id stored as the current
     * user.
     */
    @Before
    fun signUp() {
        AppStart.application()
        AppStart.signUp(friend)
        AppStart.signUp(writer)
        server.verifyEmail(writer)
        server.follow(writer, friend)
        AppStart.logIn(writer)
        VelratoAppBase.prefs.setInt(server.userId(writer).toInt(), "profile.userid")
        AppStart.online()
    }

    @Test
    fun aGroupPickedInTheGroupSearchGetsThePost() {
        val (groupId, _) = joinedGroup("Harbour Gym", "Morning runners")
        val composer = openComposer()

        chooseOption(composer, R.string.post_in_a_group)
        val search = shadowOf(composer).nextStartedActivityForResult
        assertEquals(GroupSearchActivity::class.java.name, search.intent.component?.className)
        val picker = screens.open(GroupSearchActivity::class.java, search.intent)
        val list = picker.findViewById<RecyclerView>(R.id.list)!!
        // The list is laid out by hand on each check until it has exactly one row, the one group
        // the writer joined.
        settle { list.layout(0, 0, 1080, 1920); list.childCount == 1 }
        list.getChildAt(0).performClick()
        settle { picker.isFinishing }
        // The picker's result code and intent are handed to the composer as the answer to the
        // search it started.
        shadowOf(composer).receiveResult(search.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        settle { "Morning runners" in AppStart.screenText(composer) }
        assertTrue(AppStart.screenText(composer).toString(), "Morning runners" in AppStart.screenText(composer))
        post(composer)
        // The post went to the picked group.
        assertEquals(groupId, posted().getLong("group_id"))
    }

    @Test
    fun aFriendPickedInTheUserSearchGetsThePost() {
        val composer = openComposer()

        val name = pickFriend(composer)
        assertTrue(AppStart.screenText(composer).toString(), name in AppStart.screenText(composer))
        post(composer)
        // The post is aimed at the picked friend's user id.
        assertEquals(server.userId(friend), posted().getLong("target_user_id"))
    }

    @Test
    fun goingBackFromAFriendToMyTimelinePostsOnTheWritersOwnTimeline() {
        val composer = openComposer()
        val name = pickFriend(composer)

        // Tapping the friend's name in the header opens the audience choice again, where "my
        // timeline" is then chosen.
        click(composer, name)
        val myTimeline = composer.getString(R.string.post_on_my_timeline)
        settle { node(composer) { it.shows(myTimeline) } != null }
        click(composer, myTimeline)
        post(composer)
        // The writer's own id is the target, so the post went to the writer's timeline.
        assertEquals(server.userId(writer), posted().getLong("target_user_id"))
    }

    @Test
    fun aGroupsPostButtonAndAUsersWritePostRowHandTheirAudienceOver() {
        // allowedToPost is true so the group page offers a post button.
        val (groupId, group) = joinedGroup("Quay Gym", "Evening rowers", allowedToPost = true)
        // The post button floats below the group's posts: a button with a bare plus icon (the others carry a description).
        val postButton = { nodes(group).firstOrNull { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.children.isEmpty() } }
        settle { postButton() != null }
        // The button's OnClick action is invoked directly, without a touch event.
        postButton()!!.config[SemanticsActions.OnClick].action!!()
        // The group page starts the composer for a result, and that intent must carry the group,
        // whose name the composer shows without any picking.
        val inGroup = shadowOf(group).nextStartedActivityForResult.intent
        val composer = openComposer(inGroup)
        assertTrue(AppStart.screenText(composer).toString(), "Evening rowers" in AppStart.screenText(composer))
        post(composer)
        assertEquals(groupId, posted().getLong("group_id"))

        val profile = screens.open(UserProfileActivity::class.java, Intent().putExtra(Navigator.EXTRA_USER_ID, server.userId(friend).toInt())) as UserProfileActivity
        // The profile has loaded once the view model's state holds it.
        settle { profile.viewModel.currentState().profile != null }
        // What the posts tab's write-post row does when tapped: under Robolectric the list below the
        // collapsing header is not always placed, so the row's own call is made.
        profile.viewModel.openComposePost(null)
        // This intent carries the friend as audience, so the post below targets the friend's id.
        val onTimeline = shadowOf(profile).nextStartedActivityForResult.intent
        val toFriend = openComposer(onTimeline)
        post(toFriend)
        assertEquals(server.userId(friend), posted().getLong("target_user_id"))
    }

    /** A group of a new club of the writer's, which the writer joined through the group's page (left open). */
    private fun joinedGroup(club: String, name: String, allowedToPost: Boolean = false): Pair<Long, GroupDetailActivity> {
        // joinNewClub makes a club for the writer, in which a joinable group is added on the
        // server.
        val clubId = joinNewClub(club)
        val groupId = server.addClubItem("group", clubId, JSONObject().put("name", name).put("joinable", true).put("allowed_to_post", allowedToPost))
        val page = screens.open(GroupDetailActivity::class.java, Intent().putExtra(Navigator.EXTRA_GROUP_ID, groupId.toInt())) as GroupDetailActivity
        val join = page.getString(R.string.social_group_ask_invite)
        settle { node(page) { it.shows(join) } != null }
        click(page, join)
        // The join is done once the page's state reports membership, and the page is left open for
        // the caller.
        settle { page.viewModel.currentState().group?.isMember() == true }
        return groupId to page
    }

    /**
     * The message text is preset so posting needs no typing and posted() can find the post by its
     * text.
     */
    private fun openComposer(intent: Intent = Intent()): ComposePostActivity =
        screens.open(ComposePostActivity::class.java, intent.putExtra(Navigator.EXTRA_MESSAGE_TEXT, "Hello $stamp"))

    /** Opens the audience sheet from the composer's header and taps the option. */
    private fun chooseOption(composer: ComposePostActivity, option: Int) {
        // The header shows "post on my timeline" as the current audience, and tapping it opens the
        // sheet of options.
        click(composer, composer.getString(R.string.post_on_my_timeline))
        val text = composer.getString(option)
        settle { node(composer) { it.shows(text) } != null }
        click(composer, text)
        // peek does not take the started activity off the queue, so the caller's
        // nextStartedActivityForResult still gets it.
        settle { shadowOf(composer).peekNextStartedActivityForResult() != null }
    }

    private fun post(composer: ComposePostActivity) {
        // Tapping the title text sends the post, after which the composer finishes.
        click(composer, composer.getString(R.string.post_header_title))
        settle { composer.isFinishing }
    }

    /** The writer's last post. */
    private fun posted(): JSONObject = server.socialItems("message").last { it.optString("message") == "Hello $stamp" }

    /**
     * A node shows text when any of its text entries equals it exactly.
     */
    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    private fun node(activity: Activity, test: (SemanticsNode) -> Boolean) = semanticsNode(activity.window.decorView, test = test)

    /**
     * The callback adds every node it is given and never reports a match, so the list ends with
     * each node the walk visits.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> =
        mutableListOf<SemanticsNode>().also { all -> semanticsNode(activity.window.decorView) { all.add(it); false } }

    /** Taps what shows [text] (or the clickable row around it), as a finger would. */
    private fun click(activity: Activity, text: String) {
        // The first idle applies pending work so the tree searched is current. The last one runs
        // what the click posted.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = node(activity) { it.shows(text) } ?: error("nothing shows $text on ${AppStart.screenText(activity)}")
        // The walk goes from the node up through its parents to the nearest one with a click
        // action. first throws if none has one.
        val target = generateSequence(shown) { it.parent }.first { SemanticsActions.OnClick in it.config }
        target.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Chooses "post to my friend", picks the friend in the user search the composer opens, and gives the name the composer then shows. */
    private fun pickFriend(composer: ComposePostActivity): String {
        chooseOption(composer, R.string.post_to_my_friend)
        val search = shadowOf(composer).nextStartedActivityForResult
        assertEquals(SearchUsersActivity::class.java.name, search.intent.component?.className)
        val picker = screens.open(SearchUsersActivity::class.java, search.intent)
        // The friend is found in the search by the username the server holds.
        val name = server.user(friend).getString("username")
        settle { node(picker) { it.shows(name) } != null }
        click(picker, name)
        settle { picker.isFinishing }
        // The user search's result is handed to the composer as the answer to its request, then
        // the composer must show the picked name.
        shadowOf(composer).receiveResult(search.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        settle { name in AppStart.screenText(composer) }
        return name
    }
}
