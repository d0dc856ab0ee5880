package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import velrato.android.common.domain.api.ApiResult
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.composepost.view.ComposePostActivity
import velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.widget.bottomnavigation.BottomNavigationBar
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.OpenedScreens
import velrato.android.virtuagym.start.semanticsNode
import velrato.android.virtuagym.start.settle

/** A post written in the app shows in the community stream; its writer deletes it from its detail, which drops it from the stream, and a like and a comment given there reach its stream row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class OwnPostTest {

    private val server = AppStart.server
    private val stamp = System.nanoTime()
    private val text = "Rowed 2 km $stamp"

    @get:Rule
    val screens = OpenedScreens()

    /** A new user writes a post, finds it in home's community stream and taps it: home and the intent that opens its detail. */
    private fun writtenPostTapped(): Pair<HomeActivity, Intent> {
        val writer = NewUser(null)
        server.verifyEmail(writer.email)
        writer.logIn()

        val composer = screens.open(ComposePostActivity::class.java, Intent().putExtra(Navigator.EXTRA_MESSAGE_TEXT, text))
        click(composer) { it.shows(composer.getString(R.string.post_header_title)) }
        settle { composer.isFinishing }

        val home = screens.open(HomeActivity::class.java, writer.opened!!)
        home.findViewById<BottomNavigationBar>(R.id.bottom_navigation)!!.setCurrentItem(Navigator.HOME_INDEX_COMMUNITY)
        shadowOf(Looper.getMainLooper()).idle()
        settle { community(home).viewModel.currentState().socialUpdates.any { it.message == text } && scrolledTo(home, text) }
        click(home) { it.shows(text) }
        return home to shadowOf(home).nextStartedActivityForResult.intent
    }

    private fun community(home: HomeActivity) = home.supportFragmentManager.findFragmentById(R.id.home_container) as HomeCommunityFragment

    @Test
    fun aPostWrittenInTheAppShowsInTheCommunityAndItsWriterDeletesIt() {
        val (home, detailIntent) = writtenPostTapped()
        val community = community(home)

        val detail = screens.open(PostDetailActivity::class.java, detailIntent)
        settle { detail.viewModel.currentState().isOwnPost }
        tapTopBarAction(detail, options = true)
        val delete = detail.getString(R.string.delete)
        settle { node(detail) { it.shows(delete) } != null }
        click(detail) { it.shows(delete) }
        settle { server.socialItems("message").none { it.optString("message") == text } && detail.isFinishing }

        assertTrue(server.socialItems("message").none { it.optString("message") == text })
        assertTrue(detail.isFinishing)
        // Back on home, the deleted post has left the community stream.
        shadowOf(home).receiveResult(detailIntent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        settle { node(home) { it.shows(text) } == null }
        assertTrue(community.viewModel.currentState().socialUpdates.none { it.message == text })
        assertTrue(node(home) { it.shows(text) } == null)
    }

    @Test
    fun aLikeAndACommentGivenInTheDetailShowInTheStreamRowOnReturn() {
        val (home, detailIntent) = writtenPostTapped()
        assertEquals(listOf("0", "0"), counts(home))

        // The system hands the detail its own copy of the post, as it parcels every intent.
        val detail = screens.open(PostDetailActivity::class.java, Parcel.obtain().run {
            detailIntent.writeToParcel(this, 0)
            setDataPosition(0)
            Intent.CREATOR.createFromParcel(this).also { recycle() }
        })
        settle { detail.viewModel.currentState().likersResult is ApiResult.Success && node(detail) { it.shows("0") } != null }
        // The like control is the first of the post's two counts.
        click(detail) { it.shows("0") }
        settle { detail.viewModel.currentState().isLiked }
        val input = node(detail) { SemanticsActions.SetText in it.config }!!
        input.config[SemanticsActions.SetText].action!!(AnnotatedString("Strong finish"))
        settle { node(detail) { it.id == input.id }?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "Strong finish" }
        // The send button sits right of the input field.
        val field = node(detail) { it.id == input.id }!!.boundsInRoot
        nodes(detail).first { SemanticsActions.OnClick in it.config && it.boundsInRoot.left >= field.right && it.boundsInRoot.top < field.bottom && it.boundsInRoot.bottom > field.top }
            .config[SemanticsActions.OnClick].action!!()
        settle { detail.viewModel.currentState().streamItem!!.socialUpdate.nrComments == 1 }

        tapTopBarAction(detail, options = false)
        settle { detail.isFinishing }
        shadowOf(home).receiveResult(detailIntent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        settle { counts(home) == listOf("1", "1") }
        assertEquals(listOf("1", "1"), counts(home))
    }

    /** Taps the top bar's back arrow, or its options button: the left and the right one of its two actions. */
    private fun tapTopBarAction(detail: Activity, options: Boolean) {
        val actions = nodes(detail).filter { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("top_left_action") }
        val action = if (options) actions.maxBy { it.boundsInRoot.left } else actions.minBy { it.boundsInRoot.left }
        generateSequence(action) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    /** The like and comment counts the stream row of the post shows. */
    private fun counts(home: HomeActivity): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        return generateSequence(node(home) { it.shows(text) }) { it.parent }
            .map { row -> texts(row).filter { it.isNotEmpty() && it.all(Char::isDigit) } }.first { it.size >= 2 }
    }

    /** Scrolls the stream until the text is on the screen, as a person would. */
    private fun scrolledTo(activity: Activity, text: String): Boolean {
        if (node(activity) { it.shows(text) } != null) return true
        val list = node(activity) { SemanticsActions.ScrollToIndex in it.config } ?: return false
        // The list's nodes can count one more than its items (the trailing loader).
        val last = (list.children.size - 1).coerceAtLeast(0)
        runCatching { list.config[SemanticsActions.ScrollToIndex].action!!(last) }
            .onFailure { list.config[SemanticsActions.ScrollToIndex].action!!((last - 1).coerceAtLeast(0)) }
        shadowOf(Looper.getMainLooper()).idle()
        return node(activity) { it.shows(text) } != null
    }

    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    private fun node(activity: Activity, test: (SemanticsNode) -> Boolean) = semanticsNode(activity.window.decorView, test = test)

    private fun nodes(activity: Activity): List<SemanticsNode> =
        mutableListOf<SemanticsNode>().also { all -> semanticsNode(activity.window.decorView) { all.add(it); false } }

    /** Taps the node found, or the clickable row around it. */
    private fun click(activity: Activity, test: (SemanticsNode) -> Boolean) {
        shadowOf(Looper.getMainLooper()).idle()
        val shown = node(activity, test) ?: error("not on ${AppStart.screenText(activity)}")
        generateSequence(shown) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
